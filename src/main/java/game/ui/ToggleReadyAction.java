package game.ui;

// Shows a warning unless all slots are filled; otherwise, if not yet
// sent, builds the track and marks the session as waiting and sent.
public final class ToggleReadyAction implements Command2 {
    private MenuScreen3 session;

    ToggleReadyAction(MenuScreen3 screen) {
        session = screen;
    }

    @Override
    public final void execute() {
        if (!MenuScreen3.allSlotsFilled(session)) {
            MainCanvas.showTextIfAllowed(Strings.decode(""));
            return;
        }
        if (MenuScreen3.allSlotsFilled(session) && !session.sent) {
            MenuScreen3.buildTrack(session);
            session.waiting = true;
            session.sent = true;
        }
    }
}
