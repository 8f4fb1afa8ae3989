/*
 * Loops while BotThread2.running, checking once per second for the lobby screen. From there it
 * logs in, waits for the item menu, counts down, applies the selected profile and waits for the
 * battle screen. Each wait polls every 100 ms up to 216 times, about 21.6 seconds. On timeout it
 * calls GameLoader.launch and starts over. A full pass counts a completed run and clears the
 * waiting and setupDone flags. execute does nothing.
 */
package game.ui;

public class StageThread extends Thread implements Command2 {
    @Override
    public final void execute() {
        
    }

    @Override
    public final void run() {
        while (BotThread2.running) {
            GameUtil.sleep(1000L);
            if (!this.isInLobby()) continue;
            ItemListScreen.entryPhase = BotThread2.phase;
            MainCanvas.gameScene.login();
            int i = 0;
            // The count ends early as soon as the menu shows, and the check after the wait decides
            // between relaunching and going on.
            while (i < 216 && !this.isInMenu()) {
                GameUtil.sleep(100L);
                ++i;
            }
            if (!this.isInMenu()) {
                GameLoader.launch();
                continue;
            }
            int countdown = 6;
            // Shows 5 down to 0 after the message, one number per second, and stops early if
            // running is cleared.
            while (BotThread2.running && countdown > 0) {
                --countdown;
                MainCanvas.showWarning(Strings.decode("") + countdown, true);
                GameUtil.sleep(1000L);
            }
            this.applySelectedProfile();
            i = 0;
            while (i < 216 && !this.isInStage()) {
                GameUtil.sleep(100L);
                ++i;
            }
            if (!this.isInStage()) {
                GameLoader.launch();
                continue;
            }
            ++BotThread2.completedRuns;
            GameUtil.sleep(35L);
            BotThread2.waiting = false;
            BotThread2.setupDone = false;
            GameUtil.sleep(3000L);
        }
    }

    /**
     * Sends the cycle's item code, copies three status fields from the matching slot into the
     * player, shows the radar screen, and then drops ItemMenu2's slots and its shared instance.
     */
    private void applySelectedProfile() {
        PacketSender.getInstance().sendIntAndByte(ItemMenu2.getInstance().items[BotThread2.cycle].code, 1);
        MainCanvas.battleScreen.player.tertiaryStatus = ItemMenu2.getInstance().slots[BotThread2.cycle].tertiaryStatus;
        MainCanvas.battleScreen.player.pendingMessages = ItemMenu2.getInstance().slots[BotThread2.cycle].pendingMessages;
        MainCanvas.battleScreen.player.dataTypes = ItemMenu2.getInstance().slots[BotThread2.cycle].dataTypes;
        RadarScreen.getInstance().show();
        ItemMenu2.getInstance().slots = null;
        ItemMenu2.instance = null;
    }

    private boolean isInStage() { return MainCanvas.currentScreen == MainCanvas.battleScreen; }

    private boolean isInMenu() { return MainCanvas.currentScreen == ItemMenu2.getInstance(); }

    private boolean isInLobby() { return MainCanvas.currentScreen == ItemListScreen.getInstance(); }
}
