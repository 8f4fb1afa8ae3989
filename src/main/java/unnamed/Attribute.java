package unnamed;

public class Attribute {
   public Attribute(short id, short value) {
   }
}
