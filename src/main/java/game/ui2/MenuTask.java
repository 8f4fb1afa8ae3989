/*
 * Runs one menu command picked by the mode code given at construction. Modes 0 to 3 start this
 * object as a thread, so run can poll the player's state without holding up the caller. The large
 * codes build the menu, reset the slot board, toggle tracking of the play screen's target, or open
 * one of three settings forms. The static toggled and activeGame fields are shared by every
 * instance and reset on class load, by initStatics and by clears.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class MenuTask extends Thread
implements Action
{
    /**
     * Picks the branch in execute; values 0 to 3 are also sent to the server by run.
     */
    int mode;
    public static boolean toggled;
    public static Widget2 activeGame;

    MenuTask(int i)
    {
        this.mode = i;
    }

    /**
     * The entries carry MenuTasks with modes 3, 0, 1 and 2, so choosing one later starts the
     * threaded run.
     */
    public void buildMenu()
    {
        Vector elements = new Vector();
        elements.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuTask(3)));
        elements.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuTask(0)));
        elements.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuTask(1)));
        elements.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuTask(2)));
        GameCanvas.board.setItems(elements, 3);
    }

    public void openStore()
    {
        new SettingsForm().show();
    }

    public void openOptions()
    {
        new SettingsForm2().show();
    }

    public void openHelp()
    {
        new SettingsForm3().show();
    }

    @Override
    public final void execute()
    {
        switch (this.mode)
        {
            case 0:
            case 1:
            case 2:
            case 3:
                // A Thread can start only once, so a second execute on the same instance throws
                // IllegalThreadStateException.
                this.start();
                break;
            case 2147:
                this.buildMenu();
                break;
            case 2146:
                this.refreshBoard();
                break;
            case 2145:
                toggled = !toggled;
                // Turning on switches to the play screen, records its target and shows a bubble
                // describing it; turning off only forgets the target.
                if (toggled)
                {
                    GameCanvas.screen = GameCanvas.playScreen;
                    activeGame = GameCanvas.playScreen.target;
                    BattleScreen.showBubble(GameCanvas.playScreen.player, MessageStrings.decode("") + activeGame.describe(), 70);
                    break;
                }
                activeGame = null;
                break;
            case 2144:
                this.openOptions();
                break;
            case 2143:
                this.openHelp();
                break;
            case 2142:
                this.openStore();
                break;
        }
    }

    /**
     * Row 0 gets 0 to 4 with the flag only on slot 4. Row 1 counts down from the end of the
     * player's altStringTable entry: length 10 gives 9, 8, 7, then 6 flagged. Slot 4 gets item 84.
     */
    public void refreshBoard()
    {
        GameCanvas.screen = GameCanvas.playScreen;
        for (int i = 0; i < 4; i++)
            PathFollower.slots[0][i].configure(i, false);
        PathFollower.slots[0][4].configure(4, true);

        for (int i = 0; i < 3; i++)
            PathFollower.slots[1][i].configure(CodeTables.altStringTable[GameCanvas.playScreen.player.kind].length - i - 1, false);
        PathFollower.slots[1][3].configure(CodeTables.altStringTable[GameCanvas.playScreen.player.kind].length - 3 - 1, true);
        PathFollower.slots[1][4].assignItem(84);

        RecordStoreHelper.saveTable();
    }

    @Override
    public final void run()
    {
        // Request the missing entry and wait up to 15 * 100 ms for it to arrive
        if (GameCanvas.playScreen.player.stats[25] < 1)
        {
            PacketSender.getInstance().sendByteFlush(6);
            for (int i = 0; i < 15 && GameCanvas.playScreen.player.stats[25] < 1; i++)
                NetUtil.sleep(100L);
        }
        // Proceeds even if stats[25] never arrived, then polls up to 15 times for rank 6 and sends
        // whatever rank is current.
        GameCanvas.playScreen.performAction(25);
        for (int i = 0; i < 15 && GameCanvas.playScreen.player.rank < 6; i++)
            NetUtil.sleep(100L);
        PacketSender.getInstance().sendByteShort34(this.mode, GameCanvas.playScreen.player.rank);
        GameCanvas.screen = GameCanvas.playScreen;
    }

    public static void initStatics()
    {
        toggled = false;
        activeGame = null;
    }

    /**
     * Performs the same resets as initStatics.
     */
    public static void clears()
    {
        toggled = false;
        activeGame = null;
    }

    static
    {
        // Loader.setup(14) runs once when the class loads, before the statics are reset.
        Loader.setup(14);
        initStatics();
    }
}
