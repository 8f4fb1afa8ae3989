/*
 * Shows a list of menu choices, each wrapping a new MenuCommand with its position. When run,
 * positions 0–8 send a map update with the matching menuIds entry, 9 sends a fixed short command,
 * 22 builds and shows the list, and any other position does nothing. The static tables are filled
 * when the class loads, and clears empties them.
 */
package unnamed;

import java.util.Vector;

public class MenuCommand extends Thread implements Command2 {

    private static String[] menuLabels;
    private static int[] menuIds;
    private int menuIndex;

    static {
        // Bootstrap runs before the tables are filled.
        Bootstrap.initialize(49);
        cinitclone();
    }

    MenuCommand(final int index) {
        this.menuIndex = index;
    }

    /**
     * Adds one item per label; on level 201 an extra item bound to position 9 is appended, and the
     * list is shown with argument 3.
     */
    private void buildMenu() {
        Vector menuItems = new Vector();
        for (int i = 0; i < menuLabels.length; i++) {
            menuItems.addElement(new MenuItem(menuLabels[i], new MenuCommand(i)));
        }//end for
        if (MapData.levelId == 201) {
            menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuCommand(9)));
        }//end if
        GameCanvas.musicPlayer.showList(menuItems, 3);

    }

    @Override
    public final void execute() {
        switch (this.menuIndex) {

            default:
                return;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                PacketSender.getInstance().sendMapUpdate(menuIds[menuIndex], 6, 5);
                break;

            case 9:
                PacketSender.getInstance().sendShortCommand5((short) (-6));
                break;
            case 22:
                buildMenu();
                break;
        }//end switch

    }//end method

    @Override
    public final void run() {

    }//end method
    
    public static void cinitclone() {
        menuLabels = new String[]{Messages.t(""),
        Messages.t(""),
        Messages.t(""),
        Messages.t(""),
        Messages.t(""),
        Messages.t(""),
        Messages.t(""),
        Messages.t(""),
        Messages.t(""),};
        menuIds = new int[]{};
    }

    /**
     * After this call, cinitclone must run again before buildMenu or execute use the tables.
     */
    public static void clears() {
        menuLabels = null;
        menuIds = null;
    }

}
