/*
 * Runs a two-stage unit transfer on its own thread, started by execute only once map data is
 * loaded. Each stage sends commands, adds units from the game screen's messages vector to
 * InventoryScreen.instance.entries2, refreshes, waits up to 5 s for transferDone and then runs
 * ResetStateAction. A last pass sends per-unit commands over GameState.units. Because start is
 * called on this same object, a second execute on one instance throws IllegalThreadStateException.
 */
package unnamed;

/**
 * 传送单位的线程
 * 逻辑:
 *     1. 发送初始化命令, 把选中的单位加入库存列表并刷新
 *     2. 再次发送命令, 加入玩家对应的单位并刷新
 *     3. 最后为相应类型的单位发送命令
 */
public class TransferThread extends Thread implements Command2 {

    /**
     * Nothing in this class sets it true; each wait loop stops when another thread does, or after
     * 5 s.
     */
    public static boolean transferDone;// 传送完成

    static {
        Loader.setDelay(60);
        resetStatics();
    }

    @Override
    public final void execute() {
        if (!MapData.loaded) {
            GameCanvas.showMessageQuiet(Messages.get(""));
            return;
        }
        start();
    }

    @Override
    public final void run() {
        byte playerId = (byte) (GameCanvas.gameScreen.player.playerId);
        int[][] indices = {};
        // row is 1 for team 1 and 0 for any other team, and it picks which row of indices supplies
        // the nine positions.
        int row = 1;
        if (GameCanvas.gameScreen.player.team != 1) {
            row = 0;
        }
        try {
            PacketSender.getInstance().sendByteByteCommand23(3, playerId);
            PacketSender.getInstance().sendShortByteIntCommand(3, (byte) 0, 0);
            // Waits at most 50 × 100 ms = 5 s for musicPlayer.ready, then clears the flag for its
            // next use.
            for (int k = 0; k < 50 && GameCanvas.musicPlayer.ready == false; k++) {
                Thread.sleep(100L);
            }
            GameCanvas.musicPlayer.ready = false;
            for (int k = 0; k < 9; k++) {
                Unit unit = (Unit) GameCanvas.gameScreen.messages.elementAt(indices[row][k]);
                InventoryScreen.instance.entries2.addElement(unit);
            }
            transferDone = false;
            InventoryScreen.instance.refresh();
            for (int k = 0; k < 50 && !transferDone; k++) {
                Thread.sleep(100L);
            }
            new ResetStateAction(InventoryScreen.instance).execute();

            PacketSender.getInstance().sendShortByteIntCommand(2, (byte) 0, 0);
            // This wait ends when the current screen stops being the game screen, or after 5 s.
            for (int k = 0; k < 50 && GameCanvas.currentScreen == GameCanvas.gameScreen; k++) {
                Thread.sleep(100L);
            }
            // The index is playerId × 7 + 1; for example playerId 2 gives element 15.
            Unit unit = (Unit) GameCanvas.gameScreen.messages.elementAt(playerId * 7 + 1);

            InventoryScreen.instance.entries2.addElement(unit);
            transferDone = false;
            InventoryScreen.instance.refresh();
            for (int k = 0; k < 50 && !transferDone; k++) {
                Thread.sleep(100L);
            }
            new ResetStateAction(InventoryScreen.instance).execute();
            sendUnitCommands();
        } catch (Exception e) {
        }
    }

    public void sendUnitCommands() {
        // Makes the first kind-8 unit send -507 with value 0 and every later kind-8 unit send it
        // with value 1.
        int sawCommand = 0;
        TowerType type;
        for (int k = 0; k < GameState.units.size(); k++) {
            Unit unit = (Unit) GameState.units.elementAt(k);
            type = GameResources.findLevel(unit.typeId);
            // Slot kinds 4 and 6 send command 29 with the unit's row index; the same unit can also
            // match kind 8 below and send both.
            if ((type.slotKind == 4) || (type.slotKind == 6)) {
                PacketSender.getInstance().sendShortCommand29(unit.rowIndex);
            }

            if (type.kind == 8) {
                if (sawCommand == 0) {
                    PacketSender.getInstance().sendShortByteIntCommand(
                            -507, (byte) 0, 0);
                    sawCommand = 1;
                } else {
                    PacketSender.getInstance().sendShortByteIntCommand(
                            -507, (byte) 0, 1);
                }
            }
        }
    }

    /**
     * 初始化静态变量
     */
    public static void resetStatics() {
        // resetStatics and clearStatics both only clear transferDone.
        transferDone = false;
    }	

    public static void clearStatics() {
        transferDone = false;
    }
}
