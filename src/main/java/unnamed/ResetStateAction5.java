package unnamed;

public final class ResetStateAction5 implements Action {

    private Images game;

    ResetStateAction5(Images images) {
        game = images;
    }

    public final void perform() {
        game.controller.setState(3);
        Images.resources = null;
        Game.reset();
    }
}
