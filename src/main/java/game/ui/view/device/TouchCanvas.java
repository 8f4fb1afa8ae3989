package game.ui.view.device;

// game.ui2's name for the launcher's canvas (app.crypto2.Settings), also seen as BaseCanvas and MainCanvas
public abstract class TouchCanvas extends app.crypto2.Settings {
}
