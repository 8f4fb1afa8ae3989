/*
 * On its own thread, while AutomationThread2.running holds, this waits for the item list screen,
 * starts the loader's login step, and waits up to about 21.6 s (216 × 100 ms) for the slot screen.
 * It then counts down, applies the chosen slot, and waits as long again for the play screen. A
 * wait that runs out calls GameLoader.start3 and starts the loop over. A full round adds a session
 * and clears AutomationThread2's busy and notified flags. Screens are told apart only by comparing
 * GameCanvas.screen with each singleton.
 */
package game.ui2;

public class SupportWorker implements Runnable {
    public void run() {
        while (AutomationThread2.running) {
            NetUtil.sleep(1000L);
            if (!this.isInTown()) continue;
            ItemListMenu.targetLevel = AutomationThread2.targetLevel;
            GameCanvas.loader.onLogin();
            int i = 0;
            while (i < 216 && !this.isInDungeon()) {
                NetUtil.sleep(100L);
                ++i;
            }
            if (!this.isInDungeon()) {
                GameLoader.start3();
                continue;
            }
            // The display shows 5 down to 0, one second apart, and ends early if running drops.
            int countdown = 6;
            while (AutomationThread2.running && countdown > 0) {
                --countdown;
                GameCanvas.showInfo(Strings.text("") + countdown, true);
                NetUtil.sleep(1000L);
            }
            this.applySelectedSlot();
            i = 0;
            while (i < 216 && !this.isAtHome()) {
                NetUtil.sleep(100L);
                ++i;
            }
            if (!this.isAtHome()) {
                GameLoader.start3();
                continue;
            }
            ++AutomationThread2.sessionCount;
            NetUtil.sleep(35L);
            AutomationThread2.busy = false;
            AutomationThread2.notified = false;
            NetUtil.sleep(3000L);
        }
    }

    /**
     * The slot's profile, appearance and attributes are copied onto the player before the slot
     * array and the shared instance are dropped.
     */
    private void applySelectedSlot() {
        int index = AutomationThread2.levelIndex;
        PacketSender.getInstance().sendIntPair(SlotScreen.getInstance().entries[index].code, 1);
        GameCanvas.playScreen.player.profile = SlotScreen.getInstance().slots[index].profile;
        GameCanvas.playScreen.player.appearance = SlotScreen.getInstance().slots[index].appearance;
        GameCanvas.playScreen.player.attributes = SlotScreen.getInstance().slots[index].attributes;
        RadarView.getInstance().activate();
        SlotScreen.getInstance().slots = null;
        SlotScreen.instance = null;
    }

    private boolean isAtHome() { return GameCanvas.screen == GameCanvas.playScreen; }

    private boolean isInDungeon() { return GameCanvas.screen == SlotScreen.getInstance(); }

    private boolean isInTown() { return GameCanvas.screen == ItemListMenu.getInstance(); }
}
