package game.ui;

public final class ResumeAction10 implements Command2 {
    private BattleScreen session;

    ResumeAction10(BattleScreen battleScreen) {
        session = battleScreen;
    }

    public final void execute() {
        session.font.resume(((Actor) session.target).id);
    }
}
