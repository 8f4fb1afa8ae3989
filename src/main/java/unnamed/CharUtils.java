package unnamed;

// The digit test the item texts' rows use
public class CharUtils {
   public static boolean isDigit(char c) {
      return Character.isDigit(c);
   }
}
