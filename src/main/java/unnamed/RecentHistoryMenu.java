/*
 * Keeps ten text slots loaded from a record store at class load, lists them, lets the user edit
 * one through an input field, and sends the filled ones on a separate thread. The action code
 * picks what execute does: 0 starts the thread, 1–10 open the prompt, 11–20 save into slot
 * action−11, 2000 shows the list. List entries carry action slot+1, and the prompt adds ten, so
 * slot 3 goes 4 then 14, saving at index 3.
 */
package unnamed;

import java.util.Vector;

public class RecentHistoryMenu extends Thread implements Command2 {
    static {
        Loader.init(7);
        // recentItems has no initializer, so the array built here is not reset afterwards.
        initRecentItems();
    }

    public static String[] recentItems;

    int action;

    RecentHistoryMenu(int action) {
        this.action = action;
    }

    public void showMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""),new RecentHistoryMenu(MainMenu.toInt(CipherTableWorker.decryptString("")))));
        // Empty slots get a placeholder label but stay selectable.
        for (int i = 0; i < recentItems.length; i++)
            items.addElement(new MenuItem(recentItems[i] == null ? CipherTableWorker.decryptString("") : recentItems[i], new RecentHistoryMenu(i + 1)));

        GameCanvas.musicPlayer.showList(items, 3);
    }

    public void showPrompt() {
        GameCanvas.fieldScreen.open(Messages.t(""), new RecentHistoryMenu(action + 10), 0, 30, true);
        // Case 11–20 clears this overlay only after a successful save.
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    @Override
    public final void execute() {
        switch (action) {
            case 0:
                start();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                showPrompt();
                break;

            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                try {
                    String url = GameCanvas.fieldScreen.field.hitTestButtons();
                    // A null result saves nothing and leaves the prompt open.
                    if (url != null) {
                        int index = action - 11;
                        recentItems[index] = url;
                        // The slot is written to memory and persisted, so it survives the next
                        // initRecentItems.
                        RecordStoreUtil.writeString(KeyScheduleThread.decrypt("") + index, url);
                        GameCanvas.overlay = null;
                        showMenu();
                    }
                } catch (Exception ex) {
                    GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                }
                break;

            case 2000:
                showMenu();
                break;
        }
    }

    //Тред для отправки сообщений..
    @Override
    public final void run() {
        try {
            for (int i = 0; i < recentItems.length; i++) {
                if (recentItems[i] != null) {
                    // Empty slots are skipped; any exception ends the loop, leaving later slots
                    // unsent.
                    PacketSender.getInstance().sendShortByteStringCommand(GameCanvas.gameScreen.player.levelLimit, (byte) 7, recentItems[i]);
                }
            }
        } catch (Exception e) {
        }
    }


    public static void initRecentItems() {
        recentItems = new String[10];
        for (int i = 0; i < recentItems.length; i++) {
            String url = RecordStoreUtil.readString(Messages.t("") + i);
            // A missing record leaves the slot null.
            if (url != null)
                recentItems[i] = url;
        }
    }

    public static void clears() {
        recentItems = null;
    }

}
