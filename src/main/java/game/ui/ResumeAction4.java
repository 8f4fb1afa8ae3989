package game.ui;

// the yes of a bag item's upgrade question: as its twin game.ui2 ShowScreenAction3, nothing
public final class ResumeAction4 implements Command2 {
    ResumeAction4(ShowPromptTask task, Item2 item) {
    }

    public final void execute() {
    }
}
