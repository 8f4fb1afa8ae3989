/*
 * Adds three static lists, a home point, a span and a status mark to GameState's actor fields; its
 * draw paints nothing.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class Creature extends GameState {
   public int currentValue;
   public static Vector entries;
   public Vector equipment;
   public short homeX;
   public int homeY;
   public static Vector inventory;
   public static Vector itemHistory;
   public int spanEnd;
   public int spanStart;
   /**
    * Stays -1 until something sets a status.
    */
   public int statusFlag = -1;
   public int statusIcon;
   public void draw(Graphics g) {
   }
}
