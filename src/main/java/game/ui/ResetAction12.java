package game.ui;

// the left soft key InitMenuTask sets: as its twins game.ui2 ResetStateAction3 and unnamed FetchWinStreakAction, nothing
public final class ResetAction12 implements Command2 {
    ResetAction12(InitMenuTask task) {
    }

    public final void execute() {
    }
}
