package unnamed;

import java.util.Vector;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Effects {
   public static Vector effectList;
   public static void addEffect(int arg0, int arg1, int arg2) {
   }
}
