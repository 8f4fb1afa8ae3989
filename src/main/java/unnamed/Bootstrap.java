package unnamed;

// The same static-init hook as Loader, under the name some of this game's classes call it by
public class Bootstrap {
    public static void init(int classNumber) {
        Loader.load(classNumber);
    }

    public static void initialize(int classNumber) {
        Loader.load(classNumber);
    }

    public static void register(int classNumber) {
        Loader.load(classNumber);
    }

    public static void registerClass(int classNumber) {
        Loader.load(classNumber);
    }

    public static void setup(int classNumber) {
        Loader.load(classNumber);
    }
}
