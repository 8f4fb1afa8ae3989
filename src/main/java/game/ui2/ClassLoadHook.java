package game.ui2;

// The static-init hook that this package's classes call with their class number; nothing reads it back
public class ClassLoadHook {
    public static void onClassInit(int classNumber) {
    }

    public static void onLoad(int classNumber) {
    }
}
