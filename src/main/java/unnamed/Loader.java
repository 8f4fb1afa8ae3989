package unnamed;

// The static-init hook that this game's classes call with their class number; nothing reads it back
public class Loader {
    public static void load(int classNumber) {
    }
}
