package game.ui;

public final class ResumeAction10 implements Command2 {
    private BattleScreen session;

    ResumeAction10(BattleScreen battleScreen) {
        session = battleScreen;
    }

    // the target's one-byte request 23, as the twin game.ui2 ShowScreenAction2 sends it (sendSoundId)
    public final void execute() {
        session.font.sendSoundByte(((Actor) session.target).id);
    }
}
