/*
 * Carries only an expired flag; its constructor, clear, paint and update all do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Effect {
   public boolean expired;
   public Effect(byte type, boolean active, int id, int time) {
   }
   public static void clear() {
   }
   public void paint(Graphics g) {
   }
   protected void update() {
   }
}
