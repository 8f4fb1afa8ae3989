package game.ui;

// The static-init hook that this package's classes call with their class number; nothing reads it back
public final class Bootstrap {
    public static void init(int classNumber) {
    }
}
