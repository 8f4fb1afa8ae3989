/*
 * Timed or plain label that draws itself with optional sprite icon and a remaining-time readout.
 * Mode 1 counts down to a deadline that restartTimer can reset and checkExpired tests. Mode 0
 * keeps the constructor's value unchanged and shows the label beside the icon. Text is always
 * drawn twice, offset by one pixel, so the first copy sits behind the second.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class CountdownItem {
	/**
	 * Milliseconds since the epoch in mode 1; in mode 0 the raw value passed as secs.
	 */
	private long expiresAt;

	public String text;

	public boolean expired;

	public short priority;

	public short iconId;

	private byte mode;

	/**
	 * secs is a duration for mode 1, so for example 90 gives a deadline 90000 ms from now.
	 */
	public CountdownItem(final short prio, final short icon, final long secs, final String label, final byte kind) {
		expiresAt = System.currentTimeMillis() + secs * 1000L;
		text = label;
		priority = prio;
		iconId = icon;
		mode = kind;
		// Mode 0 overwrites the computed deadline with the raw argument.
		if (mode == 0) {
			expiresAt = secs;
		}
	}

	public final void draw(final Graphics graphics, int x, int y) {
		// An iconId of -1 means text only.
		if (iconId == -1) {
			// Any mode other than 1 draws the plain label with no time.
			if (mode != 1) {
				Fonts.fonts[0].drawText(graphics, text, x + 1, y + 1, 1);
				Fonts.fonts[0].drawText(graphics, text, x, y, 1);
				return;
			}
			int remaining;
			// Whole seconds left, truncated; at zero or below nothing is drawn, so an elapsed
			// countdown disappears.
			if ((remaining = (int) ((expiresAt - System.currentTimeMillis()) / 1000L)) > 0) {
				Fonts.fonts[0].drawText(graphics,
						text + Strings.get("") + formatTime(remaining), x - 5, y + 1, 1);
				Fonts.fonts[0].drawText(graphics, text + CipherWorker.decrypt("") + formatTime(remaining),
						x - 4, y, 1);
				return;
			}
		} else {
			SpriteData2 sprite;
			// When the sprite or its image is not loaded, nothing is drawn; modes other than 0 and
			// 1 also draw nothing here.
			if ((sprite = SpriteCache.getSprite(iconId)) != null && sprite.image != null) {
				if (mode == 0) {
					// Placement example: text width 40, icon 10 wide and x 100 puts the icon at 40
					// and the text at 50, so the text ends near x minus one icon width.
					int width = Fonts.fonts[0].stringWidth(text + CipherWorker.decrypt(""));
					graphics.drawImage(sprite.image, x - width - (sprite.image.getWidth() << 1),
							y + sprite.image.getHeight() / 4, 0);
					Fonts.fonts[0].drawText(graphics, text, x - width
							- (sprite.image.getWidth() << 1) + 1 + sprite.image.getWidth(),
							y + 1 + sprite.image.getHeight() / 4, 0);
					Fonts.fonts[0].drawText(graphics, text, x - width
							- (sprite.image.getWidth() << 1) + sprite.image.getWidth(),
							y + sprite.image.getHeight() / 4, 0);
					return;
				}
				// The width here is measured from the time string, and the drawn text is the time
				// without the label.
				if (mode == 1) {
					int remaining = (int) ((expiresAt - System.currentTimeMillis()) / 1000L);
					int width = Fonts.fonts[0].stringWidth(formatTime(remaining)
							+ Strings.get(""));
					graphics.drawImage(sprite.image, x - width - (sprite.image.getWidth() << 1),
							y + sprite.image.getHeight() / 4, 0);
					Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt("") + formatTime(remaining),
							x - width - (sprite.image.getWidth() << 1) + 1 + sprite.image.getWidth(),
							y + 1 + sprite.image.getHeight() / 4, 0);
					Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt("") + formatTime(remaining),
							x - width - (sprite.image.getWidth() << 1) + sprite.image.getWidth(),
							y + sprite.image.getHeight() / 4, 0);
				}
			}
		}
	}

	/**
	 * Resets the deadline from now regardless of mode, and does not clear expired.
	 */
	public final void restartTimer(final long seconds) {
		expiresAt = System.currentTimeMillis() + seconds * 1000L;
	}

	public final void checkExpired() {
		// The flag is one-way: it is only set, and only for countdown mode once the deadline is
		// reached.
		if (mode == 1 && System.currentTimeMillis() - expiresAt >= 0L) {
			expired = true;
		}
	}

	/**
	 * With hours present the seconds are dropped: 3725 gives hours 1 and mins 2. Under an hour,
	 * 125 gives mins 2 and secs 5.
	 */
	private static String formatTime(final int total) {
		int secs = total % 60;
		int minutes;
		int mins = (minutes = total / 60) % 60;
		int hours;
		if ((hours = minutes / 60) > 0) {
			return hours + StringDecoder.decode("") + mins;
		}
		if (mins > 0) {
			return mins + StringDecoder.decode("") + secs;
		}
		// Reached only when mins is not positive; Java truncating division makes secs negative for
		// a negative total, for example -5 gives secs -5.
		if (secs < 0) {
			return StringDecoder.decode("") + secs;
		}
		return String.valueOf(secs);
	}
}
