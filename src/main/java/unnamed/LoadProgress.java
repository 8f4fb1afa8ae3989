package unnamed;

// The same static-init hook as Loader, under the name GameUtil calls it by
public class LoadProgress {
   public static void step(int classNumber) {
      Loader.load(classNumber);
   }
}
