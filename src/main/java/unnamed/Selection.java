package unnamed;

public class Selection {
   public int index;
   public boolean locked;
   public boolean selected;
}
