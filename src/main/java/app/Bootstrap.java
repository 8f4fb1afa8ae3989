package app;

// The static-init hook that this package's classes call with their class number; nothing reads it back
public class Bootstrap {
    public static void initialize(int classNumber) {
    }
}
