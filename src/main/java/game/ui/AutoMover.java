/*
 * Runs a background loop that sends four-field packets whose sprite id is picked from the current
 * battle screen mode. execute flips the shared static active flag and starts the thread when the
 * flag turns on; the loop itself runs while BotThread2.running holds. Every half second it acts
 * when the screen has no effects or is in mode 2, then waits another half second.
 */
package game.ui;

public class AutoMover extends Thread implements Command2 {

    public static boolean active;

    static {
        Bootstrap.init(2);
        resetActive();
    }

    @Override
    public final void execute() {
        active = !active;
        if (active) start();
    }

    @Override
    public final void run() {
        while (BotThread2.running) {
            try {
                GameUtil.sleep(500L);
                if (MainCanvas.battleScreen.currentScreen.effects.size() < 1 ||
                        MainCanvas.battleScreen.currentScreen.mode == 2) {
                    if (MainCanvas.battleScreen.currentScreen.mode == 2) {
                        // In mode 2 with no effects, two packets go out: 25 (23 plus 2), then 23.
                        if (MainCanvas.battleScreen.currentScreen.effects.size() == 0) {
                            PacketSender.getInstance().sendFourFields(
                                    MainCanvas.battleScreen.currentScreen.typeCode,
                                    (byte) 0,
                                    (byte) (spriteForMode() + 2),
                                    (short) 0);
                            PacketSender.getInstance().sendFourFields(
                                    MainCanvas.battleScreen.currentScreen.typeCode,
                                    (byte) 0,
                                    (byte) spriteForMode(),
                                    (short) 0);
                        }
                        // With exactly one effect, the packet names whichever of 23 and 25 that
                        // effect is not, so an effect with spriteId 23 sends 25.
                        if (MainCanvas.battleScreen.currentScreen.effects.size() == 1)
                            PacketSender.getInstance().sendFourFields(
                                    MainCanvas.battleScreen.currentScreen.typeCode,
                                    (byte) 0,
                                    (byte) (((Effect) MainCanvas.battleScreen.currentScreen.effects.elementAt(0)).spriteId == 23 ? 25 : 23),
                                    (short) 0);
                    } else PacketSender.getInstance().sendFourFields(
                            MainCanvas.battleScreen.currentScreen.typeCode,
                            (byte) 0,
                            (byte) spriteForMode(),
                            (short) 0);
                    GameUtil.sleep(500L);
                }
            } catch (Exception e) {
                // The exception is printed and the loop carries on with its next tick.
                System.out.println(e);
            }
        }
    }

    /**
     * Modes 0 to 4 map to 24, 20, 23, 19, 22; any other mode gives -1.
     */
    private int spriteForMode() {
        int sprite = -1;
        switch (MainCanvas.battleScreen.currentScreen.mode) {
            case 0:
                sprite = 24;
                break;
            case 1:
                sprite = 20;
                break;
            case 2:
                sprite = 23;
                break;
            case 3:
                sprite = 19;
                break;
            case 4:
                sprite = 22;
                break;
        }
        return sprite;
    }

    /**
     * Starts slots 0 to 4 with their own index, then restarts slots 0 to 3 with the mode's label
     * count minus the index, so 6 labels gives 6, 5, 4, 3.
     */
    public void refreshBoard() {
        for (int i = 0; i < 5; i++)
            BoardView.slots[0][i].start(i, false);
        for (int i = 0; i < 4; i++)
            BoardView.slots[0][i].start(
                    CodeTables.labels[MainCanvas.battleScreen.currentScreen.mode].length - i,
                    false);
        BoardView.slots[1][4].setLevel(84);
        SaveStore.saveTable();
    }

    public static void resetActive() {
        active = false;
    }

    public static void clears() {
        active = false;
    }
}
