package game.ui2;

// The static-init hook that this package's classes call with their class number; nothing reads it back
public class InitTracker {
    public static void mark(int classNumber) {
    }

    public static void track(int classNumber) {
    }
}
