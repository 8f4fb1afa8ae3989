package unnamed;

public class ImageHolder {
   public TrailEffect2 image;
}
