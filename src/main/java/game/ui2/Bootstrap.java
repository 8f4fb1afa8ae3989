package game.ui2;

// The static-init hook that this package's classes call with their class number; nothing reads it back
public class Bootstrap {
    public static void configure(int classNumber) {
    }

    public static void enterClass(int classNumber) {
    }

    public static void init(int classNumber) {
    }

    public static void initClass(int classNumber) {
    }

    public static void initModule(int classNumber) {
    }

    public static void initialize(int classNumber) {
    }

    public static void load(int classNumber) {
    }

    public static void register(int classNumber) {
    }

    public static void setup(int classNumber) {
    }

    public static void stage(int classNumber) {
    }
}
