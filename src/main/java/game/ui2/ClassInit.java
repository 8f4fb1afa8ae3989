package game.ui2;

// The static-init hook that this package's classes call with their class number; nothing reads it back
public class ClassInit {
    public static void register(int classNumber) {
    }
}
