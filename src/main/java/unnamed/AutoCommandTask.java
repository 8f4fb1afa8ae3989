package unnamed;

import java.util.Vector;

public class AutoCommandTask extends Thread implements Command2
{
    int mode;
    static int amountA;
    static int amountB;
    static int amountC;
    static int amountD;
    public static volatile boolean enabled;
    private static Thread loop;
    
    static {
        Loader.register(35);
        cinitclone();
    }
    
    AutoCommandTask(final int mode) {
        super();
        this.mode = mode;
    }
    
    public void buildMainMenu() {
        final Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + (AutoCommandTask.enabled ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString("")), new AutoCommandTask(1998)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + AutoCommandTask.amountA + CipherTableWorker.decryptString("") + AutoCommandTask.amountB, new AutoCommandTask(0)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + AutoCommandTask.amountC + CipherTableWorker.decryptString("") + AutoCommandTask.amountD, new AutoCommandTask(5)));
        GameCanvas.musicPlayer.showList(vector, 3);
    }
    
    @Override
    public final void execute() {
        switch (this.mode) {
            case 1998: {
                AutoCommandTask.enabled = !AutoCommandTask.enabled;
                if (AutoCommandTask.enabled) {
                    loop = GameUtil.startOnce(loop, this);
                    break;
                }
                break;
            }
            case 1999: {
                this.buildMainMenu();
                break;
            }
            case 0: {
                this.queueFirstAction();
                break;
            }
            case 5: {
                this.queueThirdAction();
                break;
            }
            case 1: {
                try {
                    final int int1 = Integer.parseInt(GameCanvas.input.textField.getText());
                    if (int1 <= 0) {
                        break;
                    }
                    AutoCommandTask.amountA = int1;
                    RecordStoreUtil.writeInt(KeyScheduleThread.decrypt(""), int1);
                    this.queueSecondAction();
                }
                catch (Exception ex) {
                    break;
                }
                break;
            }
            case 2: {
                try {
                    final int int2 = Integer.parseInt(GameCanvas.input.textField.getText());
                    if (int2 <= 0) {
                        break;
                    }
                    AutoCommandTask.amountB = int2;
                    RecordStoreUtil.writeInt(KeyScheduleThread.decrypt(""), int2);
                    GameCanvas.overlay = null;
                    this.buildMainMenu();
                }
                catch (Exception ex2) {
                    break;
                }
                break;
            }
            case 3: {
                try {
                    final int int3 = Integer.parseInt(GameCanvas.input.textField.getText());
                    if (int3 <= 0) {
                        break;
                    }
                    AutoCommandTask.amountC = int3;
                    RecordStoreUtil.writeInt(KeyScheduleThread.decrypt(""), int3);
                    this.queueFourthAction();
                }
                catch (Exception ex3) {
                    break;
                }
                break;
            }
            case 4: {
                try {
                    final int int4 = Integer.parseInt(GameCanvas.input.textField.getText());
                    if (int4 <= 0) {
                        break;
                    }
                    AutoCommandTask.amountD = int4;
                    RecordStoreUtil.writeInt(KeyScheduleThread.decrypt(""), int4);
                    GameCanvas.overlay = null;
                    this.buildMainMenu();
                }
                catch (Exception ex4) {
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public final void run() {
        this.runLoop();
    }
    
    public ItemStack findUnit() {
        ItemStack itemRecord2 = null;
        for (int i = 0; i < BattleCanvas.itemRecords.size(); ++i) {
            final ItemStack itemRecord3 = (ItemStack) BattleCanvas.itemRecords.elementAt(i);
            final Animation findSpriteByKey = GameResources.findSpriteByKey(itemRecord3.itemId);
            if (findSpriteByKey != null && findSpriteByKey.tags.contains(Messages.localize(""))) {
                itemRecord2 = itemRecord3;
                break;
            }
        }
        return itemRecord2;
    }
    
    private void checkAndQueueUnits() {
        final String[] array = { CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("") };
        final String[] array2 = { CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("") };
        for (int i = 0; i < GameState.units.size(); ++i) {
            final Unit unit = (Unit) GameState.units.elementAt(i);
            final TowerType level = GameResources.findLevel(unit.typeId);
            boolean b = false;
            for (int j = 0; j < unit.modifiers.size(); ++j) {
                final Stat stat = (Stat) unit.modifiers.elementAt(j);
                final String string = stat.getLabel(unit.modeIndex) + stat.getValueText() + (stat.isToggle() ? CipherTableWorker.decryptString("") : "");
                for (int length = array.length, k = 0; k < length; ++k) {
                    if (string.contains(array[k])) {
                        b = true;
                        break;
                    }
                }
                if (b) {
                    break;
                }
            }
            if (!b) {
                for (final String s : array2) {
                    if (level.label.contains(s)) {
                        b = true;
                        break;
                    }
                }
            }
            if (b) {
                PacketSender.getInstance().sendShortCommand29(unit.rowIndex);
            }
        }
    }
    
    private void refreshSlots() {
        final int n = GameCanvas.gameScreen.player.pixelX / 16 + 3;
        final int n2 = GameCanvas.gameScreen.player.pixelY / 16 + 3;
        final short[] path = GameCanvas.gameScreen.findPath(GameCanvas.gameScreen.player.pixelX / 16, GameCanvas.gameScreen.player.pixelY / 16, n, n2);
        GameCanvas.gameScreen.player.path = path;
        GameCanvas.gameScreen.player.pathIndex = 0;
        for (int i = 0; i < path.length; ++i) {
            System.out.println(KeyScheduleThread.decrypt("") + path[i]);
        }
    }
    
    private void runLoop() {
        while (AutoCommandTask.enabled) {
            try {
                GameUtil.sleep(300L);
                if (!GameWorld.pathRunning) {
                    continue;
                }
                this.findRoute(AutoCommandTask.amountA, AutoCommandTask.amountB);
                GameUtil.sleep(300L);
                this.findRoute(AutoCommandTask.amountC, AutoCommandTask.amountD);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    private boolean isKeyMode() {
        return MapData.levelId == 73 || MapData.levelId == 103;
    }
    
    // breadth-first search over the tile grid, then walks the found path tile by tile
    public void findRoute(final int n, final int n2) {
        final int mapWidth = MapData.mapWidth;
        final int mapHeight = MapData.mapHeight;
        final int n3 = GameCanvas.gameScreen.player.pixelX / 16;
        final int n4 = GameCanvas.gameScreen.player.pixelY / 16;
        final boolean[][] array = new boolean[mapWidth][mapHeight];
        final int[][] array2 = new int[mapWidth][mapHeight];
        final int[][] array3 = new int[mapWidth][mapHeight];
        final Vector vector = new Vector();
        vector.addElement(new int[] { n3, n4 });
        array[n3][n4] = true;
        boolean b = false;
        final int[] array4 = { -1, 1, 0, 0 };
        final int[] array5 = { 0, 0, -1, 1 };
        while (vector.size() > 0 && AutoCommandTask.enabled) {
            if (GameCanvas.gameScreen.player.state == 3) {
                break;
            }
            final int[] array6 = (int[]) vector.elementAt(0);
            vector.removeElementAt(0);
            final int n5 = array6[0];
            final int n6 = array6[1];
            if (n5 == n && n6 == n2) {
                b = true;
                break;
            }
            for (int i = 0; i < 4; ++i) {
                final int n7 = n5 + array4[i];
                final int n8 = n6 + array5[i];
                if (n7 >= 0 && n7 < mapWidth) {
                    if (n8 >= 0 && n8 < mapHeight) {
                        if (!array[n7][n8]) {
                            if (MapData.flags[n8 * mapWidth + n7] != 2) {
                                array[n7][n8] = true;
                                array2[n7][n8] = n5;
                                array3[n7][n8] = n6;
                                vector.addElement(new int[] { n7, n8 });
                            }
                        }
                    }
                }
            }
        }
        if (!b) {
            System.out.println(CipherTableWorker.decryptString(""));
            return;
        }
        final Vector vector2 = new Vector();
        int n9 = n2;
        int n10 = n;
        while (n10 != n3 || (n9 != n4 && AutoCommandTask.enabled && GameCanvas.gameScreen.player.state != 3)) {
            vector2.addElement(new int[] { n10, n9 });
            final int n11 = array2[n10][n9];
            final int n12 = array3[n10][n9];
            n10 = n11;
            n9 = n12;
        }
        for (int j = vector2.size() - 1; j >= 0; --j) {
            final int[] array7 = (int[]) vector2.elementAt(j);
            System.out.print(CipherTableWorker.decryptString("") + array7[0] + CipherTableWorker.decryptString("") + array7[1] + CipherTableWorker.decryptString(""));
            if (MapData.levelId == 103 || MapData.levelId == 73) {
                break;
            }
            this.moveTo(array7[0], array7[1]);
            GameUtil.sleep(285L);
        }
        System.out.println(CipherTableWorker.decryptString(""));
    }
    
    private void moveTo(final int pixelX, final int pixelY) {
        GameCanvas.gameScreen.player.pixelX = (short)(pixelX * 16);
        GameCanvas.gameScreen.player.pixelY = (short)(pixelY * 16);
        try {
            PacketSender.getInstance().sendTileRequest(GameCanvas.gameScreen.player.pixelX, GameCanvas.gameScreen.player.pixelY);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private void updatePath(final int tileX, final int tileY) {
        try {
            if (System.currentTimeMillis() - GameWorld.elapsedTime >= 0L) {
                GameWorld.elapsedTime = System.currentTimeMillis() + GameWorld.bannerTimer;
                final short[] path = GameCanvas.gameScreen.findPath(GameCanvas.gameScreen.player.pixelX / 16, GameCanvas.gameScreen.player.pixelY / 16, tileX, tileY);
                GameCanvas.gameScreen.player.targetX = GameCanvas.gameScreen.player.pixelX;
                GameCanvas.gameScreen.player.targetY = GameCanvas.gameScreen.player.pixelY;
                GameCanvas.gameScreen.player.startX = GameCanvas.gameScreen.player.pixelX;
                GameCanvas.gameScreen.player.startY = GameCanvas.gameScreen.player.pixelY;
                GameCanvas.gameScreen.player.path = path;
                GameCanvas.gameScreen.player.pathIndex = 0;
                GameCanvas.gameScreen.player.moving = true;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public void queueFirstAction() {
        GameCanvas.input.showTextInput(CipherTableWorker.decryptString(""), new AutoCommandTask(1), 1, 10, true);
        GameCanvas.overlay = GameCanvas.input;
    }
    
    public void queueSecondAction() {
        GameCanvas.input.showTextInput(CipherTableWorker.decryptString(""), new AutoCommandTask(2), 1, 10, true);
        GameCanvas.overlay = GameCanvas.input;
    }
    
    public void queueThirdAction() {
        GameCanvas.input.showTextInput(CipherTableWorker.decryptString(""), new AutoCommandTask(3), 1, 10, true);
        GameCanvas.overlay = GameCanvas.input;
    }
    
    public void queueFourthAction() {
        GameCanvas.input.showTextInput(Messages.localize(""), new AutoCommandTask(4), 1, 10, true);
        GameCanvas.overlay = GameCanvas.input;
    }
    
    // loads the saved amounts, -1 meaning nothing stored
    public static void cinitclone() {
        AutoCommandTask.enabled = false;
        if (RecordStoreUtil.readByte(CipherTableWorker.decryptString("")) != -1) {
            AutoCommandTask.amountA = RecordStoreUtil.readByte(CipherTableWorker.decryptString(""));
        }
        if (RecordStoreUtil.readByte(CipherTableWorker.decryptString("")) != -1) {
            AutoCommandTask.amountB = RecordStoreUtil.readByte(CipherTableWorker.decryptString(""));
        }
        if (RecordStoreUtil.readByte(CipherTableWorker.decryptString("")) != -1) {
            AutoCommandTask.amountC = RecordStoreUtil.readByte(CipherTableWorker.decryptString(""));
        }
        if (RecordStoreUtil.readByte(CipherTableWorker.decryptString("")) != -1) {
            AutoCommandTask.amountD = RecordStoreUtil.readByte(CipherTableWorker.decryptString(""));
        }
    }
    
    public static void clears() {
        AutoCommandTask.amountA = 0;
        AutoCommandTask.amountB = 0;
        AutoCommandTask.amountC = 0;
        AutoCommandTask.amountD = 0;
        AutoCommandTask.enabled = false;
    }
}
