/*
 * Shows wrapped text in a centred box, with an optional spinning icon above it or a header block
 * instead. One of the init methods sets the lines and soft keys and then calls layout, which sizes
 * the view. Each onActivate call advances the icon frame and turns held keys into a cursor line
 * and an eased scroll offset, which paint applies. The scroll fields are static, so every instance
 * shares them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollableTextPanel extends AbstractPanel {

    public ScrollableTextPanel() {
		frame = 0;
		hasIcon = true;
    }

    /**
     * The text is logged and checked before it is wrapped to 100 pixels, and the cursor starts at
     * the first line that can scroll.
     */
    public final void initWithText(String text, MenuItem leftItem, MenuItem centerItem, MenuItem rightItem) {
		GameOverlay.logMessage(text);
		StatusUpdateThread.checkMessage(text);
		lines = Fonts.fonts[0].wrapText(text, 100);
		this.leftItem = leftItem;
		this.centerItem = centerItem;
		this.rightItem = rightItem;
		layout();
		cursorLine = visibleLines;
		withHeader = false;
    }

    /**
     * The centre and right items passed in are ignored and set to null.
     */
    public final void initWithLines(String textLines[], MenuItem leftItem, MenuItem centerItem, MenuItem rightItem) {
		lines = textLines;
		this.leftItem = leftItem;
		this.centerItem = null;
		this.rightItem = null;
		layout();
		cursorLine = visibleLines;
		withHeader = false;
    }

    public final void initWithTextAndHeader(String text, String headerLines[], MenuItem leftItem, MenuItem centerItem, MenuItem rightItem) {
		lines = Fonts.fonts[0].wrapText(text, GameCanvas.screenWidth - 60);
		this.leftItem = leftItem;
		this.centerItem = centerItem;
		this.rightItem = rightItem;
		headers = headerLines;
		layout();
		cursorLine = visibleLines;
		// Each header and line takes 20 pixels: 2 headers and 3 lines give 100.
		headerHeight = headers.length * 20 + lines.length * 20;
		withHeader = true;
    }

    /**
     * Lines are 13 pixels tall in a 90-pixel view, or 40 with the icon. Shorter text is centred:
     * with the icon, 2 lines (26 px) give startY 65+20-13=72 and boxHeight 26.
     */
    private void layout() {
		viewHeight = 90;
		boxY = GameCanvas.screenHeight / 2 - 62;
		startY = 15;
		if(hasIcon) {
		    viewHeight -= 50;
		    startY += 50;
		}
		boxHeight = viewHeight;
		if(lines.length * 13 < viewHeight) {
		    startY += viewHeight / 2 - (lines.length * 13) / 2;
		    boxHeight -= viewHeight - lines.length * 13;
		}
		// No scrolling is possible when the text fits.
		if((maxScroll = lines.length * 13 - viewHeight) < 0) maxScroll = 0;
		// Half the view in whole lines: 1 with the icon, 3 without.
		visibleLines = viewHeight / 2 / 13;
    }

    @Override
    public final void paint(Graphics g) {
		GameCanvas.resetGraphics(g);
		g.translate(0, boxY);
		if(withHeader) {
		    GameCanvas.resetGraphics(g);
		    byte padding = 20;
		    // The block sits 20 pixels above the screen bottom by half its height, but never
		    // higher than y 10.
		    int y = GameCanvas.screenHeight - this.headerHeight / 2 - padding;
		    if(y <= 10) y = 10;
		    GameResources.drawPanel(g, 20, y, GameCanvas.screenWidth - 40, this.headerHeight + padding);
		    for(int i = 0; i < this.headers.length; i++) Fonts.fonts[0].drawText(g, this.headers[i], GameCanvas.centerX, 10 + y + i * 20, 2);

		    for(int i = 0; i < this.lines.length; i++) Fonts.fonts[0].drawText(g, this.lines[i], GameCanvas.centerX, 42 + y + i * 20 + (this.headers.length - 1) * 20 - 4, 2);

		    g.translate(0, this.boxY);
		} else {
		    GameResources.drawPanel(g, GameCanvas.centerX - 70, 12, 140, 100);
		    // The frame picks a drawRegion transform from spinOffsets, and anchor 3 centres the
		    // 25x25 image on the point.
		    if(hasIcon) g.drawRegion(GameResources.menuImage, 0, 0, 25, 25, spinOffsets[frame], GameCanvas.centerX, 47, 3);

		    g.translate(0, startY);
		    g.setClip(0, 0, GameCanvas.screenWidth, boxHeight);
		    // Shifting by -scrollPos inside the clip brings the scrolled lines into view.
		    g.translate(0, -scrollPos);
		    Fonts.fonts[0].drawText(g, Strings.decrypt(""), GameCanvas.screenWidth, 0, 1);
		    Fonts.fonts[0].drawText(g, Strings.decrypt(""), 0, 0, 0);
		    for(int i = 0; i < lines.length; i++) Fonts.fonts[0].drawText(g, lines[i], GameCanvas.centerX, i * 13, 2);

		}
		super.paint(g);
    }

    @Override
    public final void onActivate() {
		// The icon frame cycles 0 to 3, one step per call.
		frame++;
		if(frame > 3) frame = 0;
		boolean flag = false;
		// The held key at index 2 moves the cursor up and the one at index 8 moves it down. Both
		// stay within visibleLines of the ends.
		if(GameCanvas.keysHeld[2]) {
		    cursorLine--;
		    if(cursorLine < visibleLines) cursorLine = visibleLines;
		    flag = true;
		} else
		if(GameCanvas.keysHeld[8]) {
		    flag = true;
		    if(scrollPos < maxScroll) cursorLine++;
		    if(cursorLine > lines.length - visibleLines) cursorLine = lines.length - visibleLines;
		}
		if(flag) {
		    scrollTarget = cursorLine * 13 - viewHeight / 2;
		    if(scrollTarget < 0) scrollTarget = 0;
		    if(scrollTarget > maxScroll) scrollTarget = maxScroll;
		}
		// ease the scroll position toward the target, keeping the fractional part in 1/16 units
		if(scrollPos != scrollTarget) {
		    // A gap of 10 adds 40 to the velocity, which moves 2 pixels and keeps 8 sixteenths for
		    // the next call.
		    scrollDelta = scrollTarget - scrollPos << 2;
		    scrollVel += scrollDelta;
		    scrollPos += scrollVel >> 4;
		    scrollVel &= 0xf;
		}
		super.onActivate();
    }

    /**
     * Resets the shared scroll state. spinOffsets becomes null, so cinitclone must run again
     * before an icon is painted.
     */
    public static void clears() {
		spinOffsets = null;
		scrollTarget = 0;
		scrollPos = 0;
		scrollVel = 0;
		scrollDelta = 0;
		maxScroll = 0;
		visibleLines = 0;
    }

    /**
     * Fills the transform table for the four icon frames. The static initializer calls this once.
     */
    public static void cinitclone() {
		spinOffsets = (new int[] {
		    0, 7, 3, 6
		});
		visibleLines = 0;
    }

    private String lines[];

    private int frame;

    public boolean hasIcon;

    private int startY;

    private int boxY;

    private int cursorLine;

    private int viewHeight;

    private int boxHeight;

    private static int spinOffsets[];

    static {
	Bootstrap.initialize(133);
	cinitclone();
    }

    private static int scrollTarget;

    private static int scrollPos;

    private static int scrollVel;

    private static int scrollDelta;

    private static int maxScroll;

    private static int visibleLines;

    private String headers[];

    private boolean withHeader;

    private int headerHeight;
   public boolean active;
}
