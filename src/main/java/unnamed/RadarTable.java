package unnamed;

public class RadarTable {
   public static int[] xs;
   public static int[] ys;
}
