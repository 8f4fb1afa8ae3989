package game.ui;

// the talk's "no": the lines stop waiting and start again from the first (its twin game.ui2 ResumeAction5)
public final class ResetInputAction implements Command2 {
    private final TradeSession session;

    ResetInputAction(TradeSession session) {
        this.session = session;
    }

    public final void execute() {
        this.session.awaitingInput = false;
        this.session.step = 0;
    }
}
