package unnamed;

public final class ResetStateAction5 implements Command2 {

    private Images game;

    ResetStateAction5(Images images) {
        game = images;
    }

    public final void execute() {
        game.controller.setState((byte) (3));
        Images.resources = null;
        GameCanvas.clearOverlay();
    }
}
