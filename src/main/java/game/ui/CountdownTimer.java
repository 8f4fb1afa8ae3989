/*
 * Keeps a minutes:seconds countdown for a type 10 widget, optionally tied to an ImageSprite that
 * is also registered in the battle screen's sprite list. The constructor and update set the time
 * from a total in seconds and stamp the start time. updateTooltip must then be called repeatedly
 * to advance the count and rebuild timeText, which paint draws in a framed box above the sprite.
 * update reuses, creates or removes that sprite so the field and the sprite list stay in step.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

// Widget with a minutes:seconds countdown label and an optional sprite.
public final class CountdownTimer extends Widget {
	public ImageSprite board;
	/**
	 * Whole minutes left; it drops to -1 after the last minute runs out, which hides the label.
	 */
	private int minutes = 0;
	private int seconds;
	/**
	 * Wall-clock time in ms from which the current seconds value counts down.
	 */
	private long startTime2 = 0L;
	/**
	 * Seconds left as computed by the last updateTooltip call.
	 */
	private byte secondsLeft;
	private byte fontIndex;
	public boolean active;
	/**
	 * Built by updateTooltip; empty until the first call that finds the label visible.
	 */
	private String timeText = "";

	public CountdownTimer(int widgetId, int imageId, int x, int y, String text,
			int frame, int totalSeconds, boolean active,
			byte iconY, byte fontIndex) {
		super.typeCode = (short) widgetId;
		super.originX = (short) x;
		super.originY = (short) y;
		super.type = 10;
		super.text = text;
		// Example: totalSeconds 125 gives 2 minutes and 5 seconds.
		this.minutes = totalSeconds / 60;
		this.seconds = totalSeconds % 60;
		this.board = null;
		this.active = active;
		this.startTime2 = System.currentTimeMillis();
		this.fontIndex = fontIndex;

		if (imageId > -1) {
				// A negative imageId means no sprite. The sprite sits 16px right of the origin and
				// 16 + iconY px below it.
				this.board = new ImageSprite(imageId, x + 16, y + 16 + iconY, frame);
				MainCanvas.battleScreen.sprites.addElement(this.board);
			}
	}

	public final void update(int widgetId, int imageId, int x, int y, String text,
			int frame, int totalSeconds, boolean active,
			byte iconY, byte fontIndex) {
		super.typeCode = (short) widgetId;
		super.originX = (short) x;
		super.originY = (short) y;
		super.type = 10;
		super.text = text;
		this.minutes = totalSeconds / 60;
		this.seconds = totalSeconds % 60;
		this.active = active;
		this.startTime2 = System.currentTimeMillis();
		this.fontIndex = fontIndex;

		if (imageId > -1) {
				if (this.board != null) {
				// A reused sprite gets height 1, image and frame swapped in, and keeps its old
				// position.
				this.board.imageHeight = 1;
				this.board.imageId = (short) imageId;
				this.board.imageOffset = (byte) frame;
					} else {
						this.board = new ImageSprite(imageId, x + 16, y + 16 + iconY, frame);
						MainCanvas.battleScreen.sprites.addElement(this.board);
						}

		} else if (this.board != null) {
				// Dropping the sprite also unregisters it, so the battle screen stops drawing it.
				MainCanvas.battleScreen.sprites.removeElement(this.board);
				this.board = null;
			}
	}

	public final void paint(Graphics g) {
		if (GameAssets.arrowImages != null) {
			if (this.active) {
				if (this.board == null) {
					// Arrow image 0 is for active without a sprite, 2 for active with one, and 1
					// for inactive.
					g.drawImage(GameAssets.arrowImages[0], super.originX, super.originY, 0);
				} else {
					g.drawImage(GameAssets.arrowImages[2], super.originX, super.originY, 0);
					}
			} else {
				g.drawImage(GameAssets.arrowImages[1], super.originX, super.originY, 0);
				}
			}

		if (super.visible) {
			if (this.minutes > -1 && this.board != null) {
				int textWidth = Fonts.fonts[this.fontIndex].stringWidth(this.timeText);
				g.setColor(1593912);
				// The box is centred on originX + 16, 5px wider than the text, 14px high, with its
				// top imageHeight + 15 px above originY.
				g.fillRect(super.originX + 16 - textWidth / 2 - 3,
						super.originY - (this.board == null ? 8 : this.board.imageHeight + 15),
						textWidth + 5, 14);
				g.setColor(16772608);
				g.drawRect(super.originX + 16 - textWidth / 2 - 3,
						super.originY - (this.board == null ? 8 : this.board.imageHeight + 15),
						textWidth + 5, 14);
				Fonts.fonts[this.fontIndex].drawText(g, this.timeText, super.originX + 16,
						super.originY - (this.board == null ? 8 : this.board.imageHeight + 15), 2);
				}

			if (NameplateSprite.sharedSprite != null) {
				// The marker bobs down by 0 to 7 px as frameCount cycles.
				NameplateSprite.sharedSprite.draw(0, super.originX + 16,
						super.originY - (this.board == null ? 8 : this.board.imageHeight)
								+ MainCanvas.frameCount % 8,
						0, 33, g);
				}
			}
	}

	public final void updateTooltip() {
		// Example: seconds 5 with 7000 ms elapsed gives 5 - 7 = -2, which triggers the minute
		// rollover below.
		this.secondsLeft = (byte) (int) (
				this.seconds - (System.currentTimeMillis() - this.startTime2) / 1000L);

		if (this.secondsLeft < 0) {
				// On underflow one minute is taken and seconds restart at 59 from now, so any
				// overshoot past the boundary is dropped.
				--this.minutes;
				this.startTime2 = System.currentTimeMillis();
				this.seconds = this.secondsLeft = 59;
				}

		if (super.visible && this.minutes > -1 && this.board != null) {
				// Values below 10 get a decoded prefix; larger ones are used as they are.
				String minutesPart = this.minutes < 10
						? Messages.decode("") + this.minutes : String.valueOf(this.minutes);

			String secondsPart = this.secondsLeft < 10
						? Messages.decode("") + this.secondsLeft : String.valueOf(this.secondsLeft);
			this.timeText = minutesPart + Messages.decode("") + secondsPart;
			}

		super.updateTooltip();
	}

	public final void setPosition(short x, short y) {
	}
}
