package unnamed;

// The static-init hook that this game's classes call with their class number; nothing reads it back.
// The classes call it under several names; each does the same as load.
public class Loader {
    public static void load(int classNumber) {
    }

    public static void init(int classNumber) {
        load(classNumber);
    }

    public static void initClass(int classNumber) {
        load(classNumber);
    }

    public static void initialize(int classNumber) {
        load(classNumber);
    }

    public static void loadClass(int classNumber) {
        load(classNumber);
    }

    public static void register(int classNumber) {
        load(classNumber);
    }

    public static void registerClass(int classNumber) {
        load(classNumber);
    }

    public static void setup(int classNumber) {
        load(classNumber);
    }

    public static void setStage(int classNumber) {
        load(classNumber);
    }

    public static void setDelay(int classNumber) {
        load(classNumber);
    }

    public static void setLevel(int classNumber) {
        load(classNumber);
    }

    public static void setLimit(int classNumber) {
        load(classNumber);
    }

    public static void setCodeKey(int classNumber) {
        load(classNumber);
    }

    public static void dataCounts(int classNumber) {
        load(classNumber);
    }
}
