/*
 * Runs a background loop that, while ActionThread4.running is set, waits for the home screen and
 * logs in. It then waits for the slot-select screen, counts down, applies the chosen slot and
 * waits for the game screen. When the game screen appears it bumps ActionThread4.completedRuns and
 * clears the paused and scanned flags. Each wait compares GameCanvas.currentScreen by identity
 * with a screen object. A wait that times out calls MainLoopThread.launch and restarts the pass
 * from the home check.
 */
package unnamed;

public class BattleThread extends Thread implements Command2 {

	@Override
	public final void execute() {}

	@Override
	public final void run()
    {
        // The loop only ends when ActionThread4.running is cleared, which is checked once at the
        // top of each pass, after a one-second poll.
        while (ActionThread4.running)
        {
            GameUtil.sleep(1000L);
            if (!isOnHome())
                continue;
            // Copies the current cycle count into CraftState before logging in.
            CraftState.pendingValue = ActionThread4.cycleCount;
            GameCanvas.worldState.login();
            int tick = 0;
            // Polls every 100 ms for at most 216 ticks, about 21.6 seconds, before giving up on
            // the setup screen.
            while (tick < 216 && !isOnSetup())
            {
                GameUtil.sleep(100L);
                tick++;
            }
            if (!isOnSetup())
            {
                MainLoopThread.launch();
                continue;
            }
            // countdown starts at 6 and is pre-decremented, so the help text shows 5 down to 0
            // over six seconds; clearing running cuts it short, but applyMapSelection still runs.
            int countdown = 6;
            while (ActionThread4.running && countdown > 0)
            {
                GameCanvas.showHelp((CipherTableWorker.decryptString("") + --countdown), true);
                GameUtil.sleep(1000L);
            }
            applyMapSelection();
            int waitTick = 0;
            while (waitTick < 216 && !isOnBattle())
            {
                GameUtil.sleep(100L);
                waitTick++;
            }
            if (!isOnBattle())
            {
                MainLoopThread.launch();
                continue;
            }
            // Reached only once the game screen is current, so completedRuns counts battles
            // actually entered.
            ActionThread4.completedRuns++;
            GameUtil.sleep(35L);
            ActionThread4.paused = false;
            ActionThread4.scanned = false;
            GameUtil.sleep(3000L);
        }
    }

    /**
     * The slot's statuses are copied onto the player before the slot array and the
     * SlotSelectScreen instance are nulled, because the copies read from that array.
     */
    private void applyMapSelection()
    {
        PacketSender.getInstance().sendIntPairCommand(SlotSelectScreen.getInstance().items[ActionThread4.slotIndex].id, 1);
        GameCanvas.gameScreen.player.tertiaryStatus = SlotSelectScreen.getInstance().slots[ActionThread4.slotIndex].tertiaryStatus;
        GameCanvas.gameScreen.player.pendingMessages = SlotSelectScreen.getInstance().slots[ActionThread4.slotIndex].pendingMessages;
        GameCanvas.gameScreen.player.dataTypes = SlotSelectScreen.getInstance().slots[ActionThread4.slotIndex].dataTypes;
        RadarScreen.getInstance().show();
        SlotSelectScreen.getInstance().slots = null;
        SlotSelectScreen.instance = null;
    }

    private boolean isOnBattle()
    {
        return GameCanvas.currentScreen == GameCanvas.gameScreen;
    }

    private boolean isOnSetup()
    {
        return GameCanvas.currentScreen == SlotSelectScreen.getInstance();
    }

    private boolean isOnHome()
    {
        return GameCanvas.currentScreen == CraftState.getInstance();
    }
}
