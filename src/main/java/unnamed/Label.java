package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Label extends UiElement {
   public static SpriteSheet4 font;
   public static GridItem pointerSprite;
   public String text;
   public Label(String arg0, int arg1, int arg2) {
   }
   public void paint(Graphics arg0) {
   }
   public void paintContent(Graphics arg0) {
   }
   public void setPosition(short arg0, short arg1) {
   }
}
