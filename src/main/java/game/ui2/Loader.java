package game.ui2;

// The static-init hook that this package's classes call with their class number; nothing reads it back
public class Loader {
    public static void init(int classNumber) {
    }

    public static void load(int classNumber) {
    }

    public static void setup(int classNumber) {
    }

    public static void register(int classNumber) {
    }

    public static void dataCounts(int classNumber) {
    }

    public static void loadData(int classNumber) {
    }

    public static void loadSection(int classNumber) {
    }

    public static void preload(int classNumber) {
    }

    public static void prepare(int classNumber) {
    }

    public static void setLimit(int classNumber) {
    }

    public static void start(int classNumber) {
    }
}
