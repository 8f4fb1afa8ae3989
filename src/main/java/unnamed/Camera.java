package unnamed;

public class Camera {
   public static int x;
   public static int y;
}
