package game.platform.midp.ui;

// game.ui2's name for the launcher's canvas (app.crypto2.Settings), also seen as MainCanvas and TouchCanvas
public abstract class BaseCanvas extends app.ui.app.sms.MainCanvas {
}
