package unnamed;

import java.util.Vector;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class TheLand extends Actor2 {
   public static Vector itemList;
   public static Vector itemListB;
}
