/*
 * Map marker that carries a minutes-and-seconds countdown and an optional badge entity placed 16
 * pixels right of it and 16 pixels plus an offset below it. The constructor and reset share the
 * same setup. Reset reuses an existing badge instead of adding a second one to the game screen's
 * entities, and removes the badge when no badge type is given. updateBubble advances the countdown
 * from wall-clock time and rebuilds the text, which paintContent draws in a bordered box above the
 * marker while dragging is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CountdownSprite extends UnitSprite {
	/**
	 * Badge entity, also registered in the game screen's entity list; null when the badge type was
	 * negative.
	 */
	public BitmapSlot badge;
	private int minutes;
	private int seconds;
	/**
	 * Wall-clock time in milliseconds when the current minute began; updateBubble measures elapsed
	 * seconds from it.
	 */
	private long startTime5;
	/**
	 * Seconds left in the current minute, last computed by updateBubble.
	 */
	private byte remaining;
	/**
	 * Index into Fonts.fonts used to draw the countdown text.
	 */
	private byte fontIndex;
	public boolean active3;
	/**
	 * Countdown text built by updateBubble; empty until the first update while dragging with a
	 * badge.
	 */
	private String text;

	public CountdownSprite(int level, int badgeType, int viewX, int viewY, String caption, int badgeIndex, int totalSeconds, boolean active, byte badgeOffset,
		byte font) {
		this.minutes = 0;
		this
			.startTime5 = 0L;
		this.text = "";
		levelLimit = (short) level;
		super.viewX = (short) viewX;
		super.viewY = (short) viewY;
		this.level = 10;
		this.caption = caption;
		// Splits the total into minutes and seconds, so 125 becomes 2 minutes and 5 seconds.
		this.minutes = totalSeconds / 60;
		this.seconds = totalSeconds % 60;
		this.badge = null;
		this.active3 = active;
		this.startTime5 = System.currentTimeMillis();
		this.fontIndex = font;
		if (badgeType > -1) {
			this.badge = new BitmapSlot(badgeType, viewX + 16, viewY + 16 + badgeOffset, badgeIndex);
			GameCanvas.gameScreen.entities.addElement(this.badge);
		}
	}

	public final void reset(int level, int badgeType, int viewX, int viewY, String caption, int badgeIndex, int totalSeconds, boolean active, byte badgeOffset,
		byte font) {
		levelLimit = (short) level;
		super.viewX = (short) viewX;
		super.viewY = (short) viewY;
		this.level = 10;
		this.caption = caption;
		this.minutes = totalSeconds / 60;
		this.seconds = totalSeconds % 60;
		this.active3 = active;
		this.startTime5 = System.currentTimeMillis();
		this.fontIndex = font;
		if (badgeType > -1) {
			// An existing badge is updated in place, so the entity list keeps a single entry; its
			// height goes back to 1 and its position is left as it was.
			if (this.badge != null) {
				this.badge.imageHeight = 1;
				this.badge.slotKey = (short) badgeType;
				this.badge.offset = (byte) badgeIndex;
				return;
			}
			this.badge = new BitmapSlot(badgeType, viewX + 16, viewY + 16 + badgeOffset, badgeIndex);
			GameCanvas.gameScreen.entities.addElement(this.badge);
			return;
		}
		// With no badge type, the old badge is taken out of the entity list.
		if (this.badge != null) {
			GameCanvas.gameScreen.entities.removeElement(this.badge);
			this.badge = null;
		}
	}

	public final void paintContent(Graphics graphics) {
		// Cursor image 0 marks an active marker without a badge, image 2 an active marker with a
		// badge, and image 1 an inactive marker.
		if (GameResources.cursorImages != null) {
			if (this.active3) {
				if (this.badge == null) {
					graphics.drawImage(GameResources.cursorImages[0], super.viewX, super.viewY, 0);
				} else {
					graphics.drawImage(GameResources.cursorImages[2], super.viewX, super.viewY, 0);
				}
			} else {
				graphics.drawImage(GameResources.cursorImages[1], super.viewX, super.viewY, 0);
			}
		}
		if (super.dragging) {
			// The timer box needs minutes of at least zero and a badge, so once minutes reach -1
			// the box stays hidden.
			if (this.minutes > -1 && this.badge != null) {
				int width = Fonts.fonts[this.fontIndex].stringWidth(this.text);
				graphics.setColor(1593912);
				// The box is centered on x + 16 with 3 pixels of padding on the left, and its top
				// sits badge height + 15 above the marker; with badge height 20 and view y 100 the
				// top is at 65.
				graphics.fillRect(super.viewX + 16 - width / 2 - 3,
					super.viewY - (this.badge == null ? 8 : this.badge.imageHeight + 15), width + 5,
					14);
				graphics.setColor(16772608);
				graphics.drawRect(super.viewX + 16 - width / 2 - 3,
					super.viewY - (this.badge == null ? 8 : this.badge.imageHeight + 15), width + 5,
					14);
				Fonts.fonts[this.fontIndex].drawText(graphics, this.text, super.viewX + 16,
					super.viewY - (this.badge == null ? 8 : this.badge.imageHeight + 15),
					2);
			}
			if (Label.font != null) {
				// The frame counter modulo 8 shifts this drawing down by 0 to 7 pixels, so it bobs
				// over an eight-frame cycle.
				Label.font.draw(0, super.viewX + 16,
					super.viewY - (this.badge == null ? 8 : this.badge.imageHeight) + GameCanvas.frameCounter % 8, 0, 33, graphics);
			}
		}
	}

	public final void updateBubble() {
		// Remaining seconds are the stored seconds minus the whole seconds since startTime5; with
		// seconds 30 and 12.4 s elapsed this gives 18.
		this.remaining = (byte) (int) (this.seconds - (System.currentTimeMillis() - this.startTime5) / 1000L);
		// When the result goes negative, one minute is taken off and the clock restarts at 59
		// seconds from now.
		if (this.remaining < 0) {
			this.minutes--;
			this.startTime5 = System.currentTimeMillis();
			this.remaining = (byte) (this.seconds = 59);
		}
		if (super.dragging && this.minutes > -1 && this.badge != null) {
			// Minutes and seconds under 10 get a prefix string before the number, and a separator
			// string joins the two parts.
			this.text = new StringBuffer(
				String.valueOf(this.minutes < 10
					? new StringBuffer(Strings.decrypt("")).
					append(this.minutes).toString()
					: new StringBuffer(String.valueOf(this.minutes)).toString()))
				.append(Strings.decrypt("")).
				append(this.remaining < 10
					? new StringBuffer(Strings.decrypt("")).
					append(this.remaining).toString()
					: new StringBuffer(String.valueOf(this.remaining)).toString())
				.toString();
		}
		super.updateBubble();
	}

	/**
	 * Empty override, so position changes made through this call are ignored and the marker keeps
	 * the coordinates from the constructor or reset.
	 */
	public final void setPosition(short x, short y) {
	}
}
