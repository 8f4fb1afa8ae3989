/*
 * Menu command keyed by taskId: ids 0 to 8 send the menuIds entry at that index, 9 sends sound
 * byte -6, and 22 builds a menu with one entry per label, each bound to a new task for its index.
 * Ids not listed do nothing. The static tables are filled when the class loads, can be dropped
 * with clearTables and rebuilt with initTables.
 */
package game.ui;

import java.util.Vector;

public class MenuItemTask extends Thread implements Command2 {

    private static String[] menuLabels;

    private static int[] menuIds;

    private int taskId;

    static {
        // Bootstrap runs before the tables are built.
        Bootstrap.init(49);
        initTables();
    }

    MenuItemTask(final int taskId) {
        this.taskId = taskId;
    }

    private void buildMenu() {
        final Vector vector = new Vector();
        for (int i = 0; i < MenuItemTask.menuLabels.length; ++i) {
            // Task ids follow label indices, so label i triggers case i.
            vector.addElement(new MenuItem2(MenuItemTask.menuLabels[i], new MenuItemTask(i)));
        }
        // Map 201 adds one more entry, bound to task 9.
        if (MapLoader.mapId == 201) {
            vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new MenuItemTask(9)));
        }
        MainCanvas.loader.showItems(vector, 3);
    }

    @Override
    public final void execute() {
        switch (this.taskId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
                PacketSender.getInstance().sendResetAndShorts(MenuItemTask.menuIds[this.taskId], 6, 5);
                break;
            }
            case 9: {
                PacketSender.getInstance().sendSoundByte(-6);
                break;
            }
            case 22: {
                this.buildMenu();
                break;
            }
        }
    }

    @Override
    public final void run() {
    }

    public static void initTables() {
        MenuItemTask.menuLabels = new String[]{Strings.WK(""), Strings.WK(""), Strings.WK(""), Strings.WK(""), Strings.WK(""), Strings.WK(""), Strings.WK(""), Strings.WK(""), Strings.WK("")};
        MenuItemTask.menuIds = new int[0];
    }

    /**
     * After this, buildMenu and tasks 0 to 8 need initTables again, since both read these arrays.
     */
    public static void clearTables() {
        MenuItemTask.menuLabels = null;
        MenuItemTask.menuIds = null;
    }
}
