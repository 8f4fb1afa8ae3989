package unnamed;

import javax.microedition.lcdui.Graphics;

// a place's name on the map (MapData's label entities; the world's painter sets its text and paints it), as game.ui2's
// LabeledSprite: the sign's picture, the pointer bobbing over it and the name above, by a frame of eight
public class Label extends UiElement {
   public static SpriteSheet4 font;
   public String text;
   private byte frame;
   public Label(String text, int labelX, int labelY) {
      this.viewX = (short) labelX;
      this.viewY = (short) labelY;
      this.text = text;
      this.frame = (byte) GameResources.randomInt(8);
   }
   public void paint(Graphics g) {
      frame++;
      if (frame >= 8) {
         frame = 0;
      }
      g.drawImage(GameResources.backgroundImage, viewX, viewY, Graphics.HCENTER | Graphics.VCENTER);
      if (font != null) {
         font.draw(0, viewX, viewY - 10 + frame / 2, 0, Graphics.HCENTER | Graphics.BOTTOM, g);
      }
      Fonts.fonts[0].drawText(g, text, viewX, viewY - 32 + frame / 2, 2);
   }
   public void paintContent(Graphics g) {
   }
   public void setPosition(short x, short y) {
   }
}
