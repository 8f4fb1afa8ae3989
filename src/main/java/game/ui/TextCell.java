/*
 * Mutable record of offsets, frame index, style, text and state for one cell; the constructor
 * ignores its menu argument.
 */
package game.ui;

public final class TextCell {
   public int offsetX;
   public int offsetY;
   public int frameIndex;
   public byte style = 0;
   public String text = "";
   public String tooltip = "";

   public TextCell(ItemMenu3 menu) {
   }

    public int kind;
    public int marked;
    public byte state;
}
