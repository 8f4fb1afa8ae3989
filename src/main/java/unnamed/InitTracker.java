package unnamed;

// The same static-init hook as Loader, under the names some of this game's classes call it by
public class InitTracker {
   public static void onClassInit(int classNumber) {
      Loader.load(classNumber);
   }
   public static void track(int classNumber) {
      Loader.load(classNumber);
   }
}
