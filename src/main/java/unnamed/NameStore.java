package unnamed;

public class NameStore {
   public void setName(short id, String text) {
   }
}
