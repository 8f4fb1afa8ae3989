package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Creature extends Actor {
   public int busy;
   public int currentValue;
   public int damage;
   public static Vector entries;
   public Vector equipment;
   public int groupId;
   public short homeX;
   public int homeY;
   public int hp;
   public static Vector inventory;
   public static Vector itemHistory;
   public int levelNumber;
   public int maxHp;
   public int maxValue;
   public Object name;
   public int pendingSteps;
   public String playerName;
   public int spanEnd;
   public int spanStart;
   public static ItemStack stack;
   public int statusFlag;
   public int statusIcon;
   public UiElement target;
   public void draw(Graphics arg0) {
   }
}
