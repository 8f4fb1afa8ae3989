package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class Macro
extends Thread
implements Action {
    int mode;
    static int targetX;
    static int targetY;
    static int secondX;
    static int secondY;
    public static volatile boolean running;
    private static Thread loop;

    static {
        Loader.setup(35);
        Macro.cinitclone();
    }

    Macro(int mode) {
        this.mode = mode;
    }

    public void buildMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherWorker.decrypt("") + (running ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new Macro(1998)));
        vector.addElement(new MenuItem(CipherWorker.decrypt("") + targetX + CipherWorker.decrypt("") + targetY, new Macro(0)));
        vector.addElement(new MenuItem(CipherWorker.decrypt("") + secondX + CipherWorker.decrypt("") + secondY, new Macro(5)));
        GameCanvas.board.showList(vector, 3);
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                this.startModeOne();
                break;
            case 1:
                try {
                    int parseInt = Integer.parseInt(GameCanvas.shop.textField.getText());
                    if (parseInt <= 0) {
                        break;
                    }
                    targetX = parseInt;
                    RecordStoreHelper.writeByte(CipherWorker.decrypt(""), parseInt);
                    this.startModeTwo();
                    break;
                } catch (Exception exception) {
                    return;
                }
            case 2:
                try {
                    int parseInt = Integer.parseInt(GameCanvas.shop.textField.getText());
                    if (parseInt <= 0) {
                        break;
                    }
                    targetY = parseInt;
                    RecordStoreHelper.writeByte(CipherWorker.decrypt(""), parseInt);
                    GameCanvas.overlay = null;
                    this.buildMenu();
                    break;
                } catch (Exception exception) {
                    return;
                }
            case 3:
                try {
                    int parseInt = Integer.parseInt(GameCanvas.shop.textField.getText());
                    if (parseInt <= 0) {
                        break;
                    }
                    secondX = parseInt;
                    RecordStoreHelper.writeByte(CipherWorker.decrypt(""), parseInt);
                    this.startModeFour();
                    break;
                } catch (Exception exception) {
                    return;
                }
            case 4:
                try {
                    int parseInt = Integer.parseInt(GameCanvas.shop.textField.getText());
                    if (parseInt <= 0) {
                        break;
                    }
                    secondY = parseInt;
                    RecordStoreHelper.writeByte(CipherWorker.decrypt(""), parseInt);
                    GameCanvas.overlay = null;
                    this.buildMenu();
                    break;
                } catch (Exception exception) {
                    return;
                }
            case 5:
                this.startModeThree();
                break;
            case 1998:
                // toggles the background walking loop
                running = !running;
                if (!running) {
                    break;
                }
                loop = NetUtil.startOnce(loop, this);
                break;
            case 1999:
                this.buildMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public final void run() {
        this.runLoop();
    }

    public ItemRecord findMatch() {
        ItemRecord record = null;
        int i = 0;
        while (i < PathFollower.pathRecords.size()) {
            Palette palette;
            record = (ItemRecord)PathFollower.pathRecords.elementAt(i);
            if ((palette = GameAssets.findItem(record.id)) != null && palette.tags.contains(CipherWorker.decrypt(""))) break;
            ++i;
            record = null;
        }
        return record;
    }

    private void scanActors() {
        String[] slotKeywords = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
        String[] labelKeywords = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
        for (int i = 0; i < Actor.actors.size(); ++i) {
            Unit2 record = (Unit2)Actor.actors.elementAt(i);
            ItemData2 pack = GameAssets.findUnitTemplate(record.templateId);
            int found = 0;
            for (int j = 0; j < record.children.size(); ++j) {
                ItemSlot slot = (ItemSlot)record.children.elementAt(j);
                String text = slot.getLabel(record.labelIndex) + slot.getValueText() + (slot.isFlagged() ? CipherWorker.decrypt("") : "");
                for (String keyword : slotKeywords) {
                    if (!text.contains(keyword)) continue;
                    found = 1;
                    break;
                }
                if (found != 0) break;
            }
            if (found == 0) {
                for (String keyword : labelKeywords) {
                    if (!pack.label.contains(keyword)) continue;
                    found = 1;
                    break;
                }
            }
            if (found == 0) continue;
            PacketSender.getInstance().sendShort29(record.xPos);
        }
    }

    private void refreshTiles() {
        int endX = GameCanvas.playScreen.player.posX / 16 + 3;
        int endY = GameCanvas.playScreen.player.posY / 16 + 3;
        short[] path = GameCanvas.playScreen.findPath(GameCanvas.playScreen.player.posX / 16, GameCanvas.playScreen.player.posY / 16, endX, endY);
        GameCanvas.playScreen.player.path = path;
        GameCanvas.playScreen.player.pathIndex = 0;
        int i = 0;
        while (i < path.length) {
            System.out.println(Strings.text("") + path[i]);
            ++i;
        }
    }

    private void runLoop() {
        while (running) {
            try {
                NetUtil.sleep(300L);
                if (!BattleScreen.ready) continue;
                this.walkTo(targetX, targetY);
                NetUtil.sleep(300L);
                this.walkTo(secondX, secondY);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private boolean isSpecialLevel() {
        return MapLoader.mapId == 73 || MapLoader.mapId == 103;
    }

    public void walkTo(int destX, int destY) {
        int width = MapLoader.width;
        int height = MapLoader.height;
        int startX = GameCanvas.playScreen.player.posX / 16;
        int startY = GameCanvas.playScreen.player.posY / 16;
        boolean[][] visited = new boolean[width][height];
        int[][] parentX = new int[width][height];
        int[][] parentY = new int[width][height];
        Vector<int[]> queue = new Vector<int[]>();
        queue.addElement(new int[]{startX, startY});
        visited[startX][startY] = true;
        int found = 0;
        int[] offsetsX = new int[]{-1, 1, 0, 0};
        int[] offsetsY = new int[]{0, 0, -1, 1};
        // breadth-first search over the tile grid, remembering each cell's predecessor
        while (queue.size() > 0) {
            if (!running) break;
            if (GameCanvas.playScreen.player.state == 3) break;
            int[] cell = queue.elementAt(0);
            queue.removeElementAt(0);
            int x = cell[0];
            int y = cell[1];
            if (x == destX && y == destY) {
                found = 1;
                break;
            }
            for (int i = 0; i < 4; ++i) {
                int nextX = x + offsetsX[i];
                int nextY = y + offsetsY[i];
                if (nextX < 0 || nextX >= width || nextY < 0 || nextY >= height || visited[nextX][nextY]) continue;
                int tile = nextY * width + nextX;
                if (MapLoader.tileFlags[tile] == 2) continue;
                visited[nextX][nextY] = true;
                parentX[nextX][nextY] = x;
                parentY[nextX][nextY] = y;
                queue.addElement(new int[]{nextX, nextY});
            }
        }
        if (found == 0) {
            System.out.println(Strings.text(""));
            return;
        }
        Vector steps = new Vector();
        int stepX = destX;
        int stepY = destY;
        while (stepX != startX || stepY != startY && running && GameCanvas.playScreen.player.state != 3) {
            steps.addElement(new int[]{stepX, stepY});
            int prevX = parentX[stepX][stepY];
            int prevY = parentY[stepX][stepY];
            stepX = prevX;
            stepY = prevY;
        }
        int i = steps.size() - 1;
        while (i >= 0) {
            int[] step = (int[])steps.elementAt(i);
            System.out.print(Strings.text("") + step[0] + Strings.text("") + step[1] + Strings.text(""));
            if (MapLoader.mapId == 103 || MapLoader.mapId == 73) break;
            this.moveTo(step[0], step[1]);
            NetUtil.sleep(285L);
            --i;
        }
        System.out.println(Strings.text(""));
    }

    private void moveTo(int tileX, int tileY) {
        GameCanvas.playScreen.player.posX = (short)(tileX * 16);
        GameCanvas.playScreen.player.posY = (short)(tileY * 16);
        try {
            PacketSender.getInstance().sendCoordinates(GameCanvas.playScreen.player.posX, GameCanvas.playScreen.player.posY);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void updatePath(int tileX, int tileY) {
        try {
            if (System.currentTimeMillis() - BattleScreen.deadline < 0L) {
                return;
            }
            BattleScreen.deadline = System.currentTimeMillis() + BattleScreen.cellSize;
            short[] path = GameCanvas.playScreen.findPath(GameCanvas.playScreen.player.posX / 16, GameCanvas.playScreen.player.posY / 16, tileX, tileY);
            GameCanvas.playScreen.player.startX = GameCanvas.playScreen.player.posX;
            GameCanvas.playScreen.player.startY = GameCanvas.playScreen.player.posY;
            GameCanvas.playScreen.player.targetPosX = GameCanvas.playScreen.player.posX;
            GameCanvas.playScreen.player.targetPosY = GameCanvas.playScreen.player.posY;
            GameCanvas.playScreen.player.path = path;
            GameCanvas.playScreen.player.pathIndex = 0;
            GameCanvas.playScreen.player.pathDirty = true;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void startModeOne() {
        GameCanvas.shop.addEntry(Labels.label(""), new Macro(1), 1, 10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public void startModeTwo() {
        GameCanvas.shop.addEntry(Labels.label(""), new Macro(2), 1, 10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public void startModeThree() {
        GameCanvas.shop.addEntry(CipherWorker.decrypt(""), new Macro(3), 1, 10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public void startModeFour() {
        GameCanvas.shop.addEntry(Strings.text(""), new Macro(4), 1, 10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public static void cinitclone() {
        running = false;
        if (RecordStoreHelper.readFirstByte(CipherWorker.decrypt("")) != -1) {
            targetX = RecordStoreHelper.readFirstByte(CipherWorker.decrypt(""));
        }
        if (RecordStoreHelper.readFirstByte(CipherWorker.decrypt("")) != -1) {
            targetY = RecordStoreHelper.readFirstByte(CipherWorker.decrypt(""));
        }
        if (RecordStoreHelper.readFirstByte(CipherWorker.decrypt("")) != -1) {
            secondX = RecordStoreHelper.readFirstByte(CipherWorker.decrypt(""));
        }
        if (RecordStoreHelper.readFirstByte(CipherWorker.decrypt("")) != -1) {
            secondY = RecordStoreHelper.readFirstByte(CipherWorker.decrypt(""));
        }
    }

    public static void clears() {
        targetX = 0;
        targetY = 0;
        secondX = 0;
        secondY = 0;
        running = false;
    }
}
