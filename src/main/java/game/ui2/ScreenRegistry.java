package game.ui2;

// The screen on show, as SaveNameAction asks for it (its twin unnamed ScreenManager.current): the canvas's screen.
public final class ScreenRegistry {
    static BaseScreen getScreen() {
        return GameCanvas.screen;
    }
}
