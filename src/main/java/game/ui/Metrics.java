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
}
