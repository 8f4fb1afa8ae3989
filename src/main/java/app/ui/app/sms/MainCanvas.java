package app.ui.app.sms;

// game.ui2's name for the launcher's canvas (app.crypto2.Settings), also seen as BaseCanvas and TouchCanvas
public abstract class MainCanvas extends game.ui.view.device.TouchCanvas {
}
