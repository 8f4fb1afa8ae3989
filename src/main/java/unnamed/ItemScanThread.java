/*
 * Runs on its own thread when executed. For each active unit it sends command 29 with the unit's
 * row index. For units whose level type code is 8 it also sends command -507, with 0 for the first
 * such unit and 1 for each one after.
 */
package unnamed;

public class ItemScanThread extends Thread implements Command2 {
    int index;
    public static boolean enabled;

    ItemScanThread(int i) {
        this.index = i;
    }

    public final void execute() {
        this.start();
    }

    public final void run() {
        boolean flag = false;
        for (int i = 0; i < GameState.units.size(); ++i) {
            Unit u = (Unit)GameState.units.elementAt(i);
            // findLevel is called before the active check, so it also runs for inactive units.
            TowerType w = GameResources.findLevel(u.levelId);
            if (!u.active) continue;
            PacketSender.getInstance().sendShortCommand29(u.rowIndex);
            if (w.typeCode != 8) continue;
            if (!flag) {
                PacketSender.getInstance().sendShortByteIntCommand(-507, (byte)0, 0);
                flag = true;
                continue;
            }
            PacketSender.getInstance().sendShortByteIntCommand(-507, (byte)0, 1);
        }
    }

    public static void initStatics() {
        enabled = false;
    }

    public static void clearStatics() {
        enabled = false;
    }

    static {
        Loader.registerClass(43);
        initStatics();
    }
}
