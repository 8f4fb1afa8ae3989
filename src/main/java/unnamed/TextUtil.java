package unnamed;

// The text splitter under the name ListMenu and Player call it by (Trig.split does the work)
public class TextUtil {
   public static String[] split(String text, String delimiter) {
      return Trig.split(text, delimiter);
   }
}
