package game.ui;

public final class MessageAction2 implements Command2 {
    MessageAction2(Bootstrap2 bootstrap) {
    }

    public final void execute() {
        MainCanvas.showTextIfAllowed(Strings.text(""));
    }
}
