/*
 * Public position, scroll, gap and cell-size fields with no behaviour; index is static, so every
 * instance shares it.
 */
package game.ui;

public final class Metrics {
	public int xPos;

	public int yPos;

	public int maxScroll;

	public int spacing;

	public int rowGap;

	public int colGap;

	public int cellWidth;

	public int cellHeight = 0;

    public static int index;
    public int homeX;
    public int homeY;
    public int iconIndex;
    public int targetY;
}
