/*
 * Menu entry drawn as the icon of the item matching its profile's code, with the profile's value
 * in font 3 eight pixels to the right; this draw does not paint the label.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class StatItem
  extends MenuItem2
{
  private final Profile stat;
  
  StatItem(MenuScreen4 screen, String label, Command2 command, Profile profile)
  {
    super(label, command);
    this.stat = profile;
  }
  
  @Override
  public final void draw(Graphics graphics, int x, int y)
  {
    GameAssets.drawSpecialA(graphics, GameAssets.findItem(this.stat.code).icon, x, y,3);
    
    Fonts.fonts[3].drawText( graphics, String.valueOf(this.stat.value), x + 8, y + 1, 1);
  }
}
