package game.ui;

// The overlay (SunScreen) under another name: its running script's flag and status lines (callers name them
// showingHints and line1Text..line4Text there too)
public class AppState extends SunScreen {
    public static void complete() {
        clearHints();
    }
}
