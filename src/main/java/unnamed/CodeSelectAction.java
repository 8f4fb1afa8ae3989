package unnamed;

import javax.microedition.lcdui.Graphics;

// the map box's picture (MessageScreen.content): the map, and the player's mark, the player's head (cache group 2,
// whose default page 27 stands apart from the other groups' 54 as a head from a set) at the map's place in the table
public final class CodeSelectAction extends ScreenBase2 {
   private final short[][] codes;
   private final int index;

   public CodeSelectAction(GameMenu menu, short[][] codes, int index) {
      this.codes = codes;
      this.index = index;
   }

   public final void paint(Graphics g) {
      ImageCache.drawDefaultSprite(g, (short) 800, 98, 95);

      NetChannel panel = GameResources.obtainMapLayerGroup(2, GameCanvas.gameScreen.player.tertiaryStatus);
      panel.draw(g, (int) codes[index][0], (int) codes[index][1], 0, 1);
   }
}
