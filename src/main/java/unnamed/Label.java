package unnamed;

import javax.microedition.lcdui.Graphics;

public class Label extends UiElement {
   public static SpriteSheet4 font;
   public static SpriteSheet4 pointerSprite;
   public String text;
   public Label(String text, int value, int labelY) {
   }
   public void paint(Graphics g) {
   }
   public void paintContent(Graphics g) {
   }
   public void setPosition(short id, short id2) {
   }
}
