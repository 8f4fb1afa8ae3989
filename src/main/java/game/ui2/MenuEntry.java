/*
 * Plain holder for a menu entry's text and two byte flags, all set by the constructor.
 */
package game.ui2;

public final class MenuEntry {
  public byte flagA = 0;
  public byte flagB = 0;
  public String text = "";

  public MenuEntry(short id, String text, byte flagA, byte flagB) {
    this.text = text;
    this.flagB = flagB;
    this.flagA = flagA;
  }
}
