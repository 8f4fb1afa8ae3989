package game.ui;

// The overlay's hotkeys f (mode 1) and g (mode 0): SoundPlayer under another name (the same bursts of -30
// requests, as the twin game.ui2 AnimationThread2 sends its 226)
public class BackgroundThread extends SoundPlayer {
    public BackgroundThread(int mode) {
        super(mode);
    }
}
