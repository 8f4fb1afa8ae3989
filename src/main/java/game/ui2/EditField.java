/*
 * Single-line text input driven by key codes and taps. keyPressed edits text at cursorPos, either
 * by inserting a character directly or by multi-tap, which cycles through the characters of a
 * digit key's entry in a key map. tick counts down the multi-tap and cursor-blink timers, and it
 * handles taps that focus the field or open the virtual keypad. After each edit, rebuildMask
 * refreshes the masked copy used in input mode 2, and updateDisplay recomputes the horizontal
 * scroll so that drawField keeps the cursor in view. The last key, case mode, typing mode and key
 * maps are static, so every field shares them; the static initialiser fills them through
 * cinitclone, and clears empties them.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import javax.microedition.lcdui.Graphics;

public final class EditField extends Bounds4 {
	/**
	 * Index in text where the next character goes, from 0 to text.length(); a repeated multi-tap
	 * press edits the character at cursorPos - 1.
	 */
	public int cursorPos = 0;
	public String text = "";
	/**
	 * Used only in input mode 2: one mask string per character of text, with the character before
	 * the cursor left plain while its multi-tap timer runs.
	 */
	private String maskedText = "";
	/**
	 * What drawField paints: maskedText in mode 2 and text otherwise; scrollX and the cursor
	 * position are measured on it.
	 */
	private String displayText = "";
	private int tickCount = 0;
	private boolean dirty = false;
	public int maxLength = 500;
	private static int limitIndex;
	private static int[] limits;
	/**
	 * Horizontal text offset in pixels, kept at or below 0 by updateDisplay; a negative value
	 * shifts the text left so the cursor stays inside the field.
	 */
	private int scrollX = 0;
	private static int cursorHeight;
	public boolean active;
	/**
	 * Key of the pending multi-tap press, shared by all fields; -1984 means no press is pending,
	 * so the next digit key starts a new character.
	 */
	private static int lastKey;
	/**
	 * Ticks left before the pending multi-tap character is committed; while it is above 0 the
	 * cursor is hidden, and in mode 2 the character stays unmasked.
	 */
	private int multiTapTimer = 0;
	public MenuItem softMenu;
	private BaseScreen host;
	private boolean restoreSize;
	private int cycleIndex = 0;
	/**
	 * Ticks the cursor stays solid after it is moved; once this reaches 0, the cursor blinks.
	 */
	private int blinkTimer = 10;
	private boolean highlightOn = true;
	/**
	 * Mode 1 inserts digit keys directly, modes 0, 2 and 3 multi-tap, modes 2 and 3 use the symbol
	 * maps and accept only ASCII letters and digits in insertChar, and mode 2 also masks the text.
	 */
	private int inputMode = 0;
	/**
	 * Set by any key code from 65 to 122; outside debug mode, keys from 32 upward are then
	 * inserted as typed instead of multi-tapped.
	 */
	public static boolean alphaTyping;
	private static int alphaIdleTicks;
	/**
	 * 0 gives lower case, 1 upper case for one letter, 2 upper case, and 3 the entry's last
	 * character; the case key advances it and wraps from 3 to 0.
	 */
	public static int caseMode;
	private static String[] letterKeyMaps;
	private static String[] symbolKeyMaps;
	private static String[] digitKeyMaps;
	public static String[] punctuationMaps;
	private static int caseKey;
	/**
	 * Used in debug mode: row g lists the raw key codes that stand for digit key g.
	 */
	private static int[][] keyGroups;

	/**
	 * Measures the cursor height from font 0 and builds the soft-key item whose FlushAction
	 * targets this field. When a host is given, the item becomes the host's right item, so the
	 * host must be a BaseScreen2 or the cast throws.
	 */
	private void initSoftMenu() {
		cursorHeight = Fonts.fonts[0].getHeight() + 1;
		this.softMenu = new MenuItem(Strings.get(""), new FlushAction(this));
		if (this.host != null) {
			((BaseScreen2) this.host).rightItem = this.softMenu;
		}

	}

	public EditField(BaseScreen host) {
		this.text = "";
		this.host = host;
		this.initSoftMenu();
	}

	public EditField() {
		this.text = "";
		this.initSoftMenu();
	}

	public EditField(int left, int top, int width, int height) {
		this.text = "";
		this.initSoftMenu();
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	/**
	 * Removes the character before the cursor and moves the cursor back one place; at position 0
	 * or with empty text nothing changes.
	 */
	public final void backspace() {
		if (this.cursorPos > 0 && this.text.length() > 0) {
			this.text = this.text.substring(0, this.cursorPos - 1)
					+ this.text.substring(this.cursorPos, this.text.length());
			--this.cursorPos;
			this.updateDisplay();
			this.rebuildMask();
		}
	}

	/**
	 * Recomputes scrollX from displayText so the cursor stays visible. Example: with width 100,
	 * the cursor at the end of a 150 px text and scrollX 0, 0 + 150 >= 88, so scrollX becomes 100
	 * - 10 - 150 - 8 = -68 and the cursor lands at x 82.
	 */
	public final void updateDisplay() {
		if (this.inputMode == 2) {
			this.displayText = this.maskedText;
		} else {
			this.displayText = this.text;
		}

		// Text that is already scrolled left but now ends short of the right margin, as after a
		// deletion, is pulled back so its end sits 10 px from the right edge.
		if (this.scrollX < 0 && Fonts.smallFont.stringWidth(this.displayText) + this.scrollX < this.width - 4 - 13) {
			this.scrollX = this.width - 10 - Fonts.smallFont.stringWidth(this.displayText);
		}

		// When the cursor falls left of the visible area, scroll so it sits 40 px in from the
		// left, leaving some text visible before it.
		if (this.scrollX + Fonts.smallFont.stringWidth(this.shownBeforeCursor()) <= 0) {
			this.scrollX = -Fonts.smallFont.stringWidth(this.shownBeforeCursor());
			this.scrollX += 40;
		} else if (this.scrollX + Fonts.smallFont.stringWidth(this.shownBeforeCursor()) >= this.width
				- 12) {
			this.scrollX = this.width - 10 - Fonts.smallFont.stringWidth(this.shownBeforeCursor())
					- 8;
		}

		// The text never scrolls right of its start, so short text stays left-aligned.
		if (this.scrollX > 0) {
			this.scrollX = 0;
		}

	}

	/**
	 * Turns a digit key (code 48 upward) into a character from key - 48's entry in the current key
	 * map. A press of the same key as lastKey replaces the character before the cursor with the
	 * entry's next character, wrapping at the end; any other key inserts the entry's first
	 * character. Example: pressing '2' (code 50) twice within the timer picks index 0 and then
	 * index 1 of keyMap[2].
	 */
	private void handleMultiTap(int key) {
		String[] keyMap;
		if (GameCanvas.debugMode) {
			keyMap = digitKeyMaps;
		} else if (this.inputMode != 2 && this.inputMode != 3) {
			keyMap = letterKeyMaps;
		} else {
			keyMap = symbolKeyMaps;
		}

		if (GameCanvas.debugMode) {
			int tapIndex = key;
			int mappedKey = -1;
			// map the raw key code to the digit key whose group contains it
			outer: for (int groupCheck = 0; groupCheck < keyGroups.length; ++groupCheck) {
				for (int innerCheck = 0; innerCheck < keyGroups[groupCheck].length; ++innerCheck) {
					if (keyGroups[groupCheck][innerCheck] == tapIndex) {
						// Example: a raw code found in keyGroups[3] becomes 51, the code for '3';
						// a code in no group leaves the text unchanged.
						mappedKey = groupCheck + 48;
						break outer;
					}
				}
			}

			key = mappedKey;
			if (key == -1) {
				return;
			}
		}

		char ch;
		// A repeat press relies on the earlier press of this key having put its character at
		// cursorPos - 1; the length does not change, so maxLength is not checked.
		if (key == lastKey) {
			this.cycleIndex = (this.cycleIndex + 1) % keyMap[key - 48].length();
			ch = keyMap[key - 48].charAt(this.cycleIndex);
			if (caseMode == 0) {
				ch = Character.toLowerCase(ch);
			} else if (caseMode == 1) {
				ch = Character.toUpperCase(ch);
			} else if (caseMode == 2) {
				ch = Character.toUpperCase(ch);
			} else {
				// Mode 3 ignores cycleIndex and takes the entry's last character.
				ch = keyMap[key - 48].charAt(keyMap[key - 48].length() - 1);
			}

			String edited = this.text.substring(0, this.cursorPos - 1) + ch;
			if (this.cursorPos < this.text.length()) {
				edited = edited + this.text.substring(this.cursorPos, this.text.length());
			}

			this.text = edited;
			this.multiTapTimer = limits[limitIndex];
			this.rebuildMask();
		} else if (this.text.length() < this.maxLength) {
			// caseMode 1 capitalises a single letter: it is dropped here when this new letter
			// follows one that is still pending, and by tick when a press times out.
			if (caseMode == 1 && lastKey != -1984) {
				caseMode = 0;
			}

			this.cycleIndex = 0;
			ch = keyMap[key - 48].charAt(this.cycleIndex);
			if (caseMode == 0) {
				ch = Character.toLowerCase(ch);
			} else if (caseMode == 1) {
				ch = Character.toUpperCase(ch);
			} else if (caseMode == 2) {
				ch = Character.toUpperCase(ch);
			} else {
				ch = keyMap[key - 48].charAt(keyMap[key - 48].length() - 1);
			}

			String edited = this.text.substring(0, this.cursorPos) + ch;
			if (this.cursorPos < this.text.length()) {
				edited = edited + this.text.substring(this.cursorPos, this.text.length());
			}

			this.text = edited;
			this.multiTapTimer = limits[limitIndex];
			++this.cursorPos;
			this.rebuildMask();
			this.updateDisplay();
		}

		lastKey = key;
	}

	/**
	 * Inserts ch at the cursor when text is shorter than maxLength; in modes 2 and 3, any code
	 * that is not an ASCII digit or letter is dropped without effect.
	 */
	private void insertChar(int ch) {
		if ((this.inputMode != 2 && this.inputMode != 3) || (ch >= 48 && ch <= 57) || (ch >= 65 && ch <= 90) || (ch >= 97 && ch <= 122)) {
			if (this.text.length() < this.maxLength) {
				String edited = this.text.substring(0, this.cursorPos) + (char) ch;
				if (this.cursorPos < this.text.length()) {
					edited = edited + this.text.substring(this.cursorPos, this.text.length());
				}

				this.text = edited;
				++this.cursorPos;
				this.rebuildMask();
				this.updateDisplay();
			}

		}
	}

	/**
	 * Static counterpart of the case key in keyPressed: it cycles caseMode from 0 to 3 and sets
	 * lastKey to the case key, without starting the multi-tap timer.
	 */
	public static void toggleCaseMode() {
		++caseMode;
		if (caseMode > 3) {
			caseMode = 0;
		}

		lastKey = caseKey;
		System.currentTimeMillis();
	}

	/**
	 * Routes one key code to an edit. An inactive field returns true. Outside debug mode, a key
	 * used for deleting, inserting, multi-tap, changing case or moving the cursor returns true,
	 * while unused keys, blocked cursor moves and the '_' merge return false; in debug mode the
	 * digit path also ends at false.
	 */
	public final boolean keyPressed(int key) {
		if (!this.active) {
			return true;
		} else {
			if (GameCanvas.debugMode) {
				// In debug mode, 8 and 127 delete but still fall through to the later checks.
				if (key == 8 || key == 127) {
					this.backspace();
				}
			} else if (key == 8 || key == -8 || key == 204) {
				this.backspace();
				return true;
			}

			if (!GameCanvas.debugMode && key >= 65 && key <= 122) {
				alphaTyping = true;
				alphaIdleTicks = 0;
			}

			if (key >= 65 && key <= 122) {
				alphaTyping = true;
				alphaIdleTicks = 0;
			}

			// Outside debug mode, once direct typing is on, any code from 32 upward goes straight
			// in and skips multi-tap.
			if (alphaTyping && !GameCanvas.debugMode) {
				if (key == 45) {
					// a quick second '-' turns the previous character into '_'
					if (key == lastKey && this.multiTapTimer < limits[limitIndex]) {
						this.text = this.text.substring(0, this.cursorPos - 1) + '_' + this.text.substring(this.cursorPos);
						this.displayText = this.text;
						this.rebuildMask();
						this.updateDisplay();
						lastKey = -1984;
						return false;
					}

					lastKey = 45;
				}

				if (key >= 32) {
					this.insertChar(key);
					return true;
				}
			}

			if (key == caseKey) {
				++caseMode;
				if (caseMode > 3) {
					caseMode = 0;
				}

				// A one-tick timer hides the cursor for a frame and lets tick clear lastKey
				// without dropping caseMode 1.
				this.multiTapTimer = 1;
				lastKey = key;
				return true;
			} else {
				// '*' (42) and '#' (35) become 58 and 59, so key - 48 selects entries 10 and 11 of
				// the 12-entry letter and symbol maps.
				if (key == 42) {
					key = 58;
				}

				if (key == 35) {
					key = 59;
				}

				if (GameCanvas.debugMode && key >= 48) {
					if (alphaTyping) {
						this.insertChar(key);
						this.multiTapTimer = 1;
					} else if (this.inputMode == 0 || this.inputMode == 2 || this.inputMode == 3) {
						this.handleMultiTap(key);
					} else if (this.inputMode == 1) {
						this.insertChar(key);
						this.multiTapTimer = 1;
					}
				} else {
					if (key >= 48 && key <= 59) {
						if (this.inputMode == 0 || this.inputMode == 2 || this.inputMode == 3) {
							this.handleMultiTap(key);
						} else if (this.inputMode == 1) {
							this.insertChar(key);
							this.multiTapTimer = 1;
						}

						return true;
					}

					// Any other key ends a multi-tap cycle, so the next digit key starts a fresh
					// character.
					this.cycleIndex = 0;
					lastKey = -1984;
					// -3 and -4 move the cursor one place left or right and restart the
					// solid-cursor period; at either end of the text they fall through to false.
					if (key == -3) {
						if (this.cursorPos > 0) {
							--this.cursorPos;
							this.updateDisplay();
							this.blinkTimer = 10;
							return true;
						}
					} else if (key == -4) {
						if (this.cursorPos < this.text.length()) {
							++this.cursorPos;
							this.updateDisplay();
							this.blinkTimer = 10;
							return true;
						}
					} else {
						if (key == -8) {
							this.backspace();
							return true;
						}

						lastKey = key;
					}
				}

				return false;
			}
		}
	}

	/**
	 * Paints the background, border and text, with the text clipped to the field's inner box,
	 * shifted by scrollX and centred vertically. The cursor appears only on an active field with
	 * no multi-tap pending: solid while blinkTimer runs, then on for 5 ticks and off for 5 by
	 * tickCount.
	 */
	public final void drawField(Graphics g) {
		EditField display = this;
		boolean active = this.active;
		if (this.inputMode == 2) {
			this.displayText = this.maskedText;
		} else {
			this.displayText = this.text;
		}

		if (active) {
			if (this.highlightOn) {
				g.setColor(16733440);
				g.fillRect(this.left + 1, this.top + 1, this.width - 1, this.height - 1);
				g.setColor(14671616);
			}
		} else {
			g.setColor(547893);
			g.fillRect(this.left + 1, this.top + 1, this.width - 1, this.height - 1);
			g.setColor(5979911);
		}

		g.drawRect(this.left + 1, this.top + 1, this.width - 2, this.height - 2);
		g.setClip(this.left + 3, this.top + 1, this.width - 8, this.height - 4);
		g.setColor(0);
		Fonts.fonts[0].drawString(g, this.displayText, this.left + 4 + this.scrollX,
				this.top + (this.height - Fonts.font.getHeight()) / 2, 0);
		display = this;
		if (this.active && this.multiTapTimer == 0) {
			if (this.blinkTimer > 0 || this.tickCount / 5 % 2 == 0) {
				int width = Fonts.font.stringWidth(this.shownBeforeCursor());
				g.setColor(0);
				g.fillRect(this.left + 5 + this.scrollX + width - 1, this.top + (this.height - cursorHeight) / 2 + 1, 1,
						cursorHeight);
			}
		}

	}

	// the shown text up to the cursor: the hidden mask character comes back empty, so a mask may be shorter than the text
	private String shownBeforeCursor() {
		return this.displayText.substring(0, Math.min(this.cursorPos, this.displayText.length()));
	}

	/**
	 * Only mode 2 keeps a mask. While a multi-tap is pending, the character before the cursor
	 * stays plain so the cycled letter can be read, and tick calls this again when the timer ends
	 * so that character is masked.
	 */
	private void rebuildMask() {
		if (this.inputMode == 2) {
			this.maskedText = "";

			for (int i = 0; i < this.text.length(); ++i) {
				this.maskedText = this.maskedText + Strings.get("");
			}

			if (this.multiTapTimer > 0 && this.cursorPos > 0 && this.cursorPos <= this.maskedText.length()) {
				this.maskedText = this.maskedText.substring(0, this.cursorPos - 1) + this.text.charAt(this.cursorPos - 1)
						+ this.maskedText.substring(this.cursorPos, this.maskedText.length());
			}

		}
	}

	/**
	 * Advances the timers once per call and handles taps. When the multi-tap countdown reaches 0,
	 * the pending character is committed: the cycle and lastKey reset, a one-letter capital is
	 * dropped unless the case key was pressed last, and the mask hides the character.
	 */
	public final void tick() {
		++this.tickCount;
		if (this.multiTapTimer > 0) {
			--this.multiTapTimer;
			if (this.multiTapTimer == 0) {
				this.cycleIndex = 0;
				if (caseMode == 1 && lastKey != caseKey) {
					caseMode = 0;
				}

				lastKey = -1984;
				this.rebuildMask();
			}
		}

		if (this.blinkTimer > 0) {
			--this.blinkTimer;
		}

		// Taps count only when there is no overlay or the overlay is the shop, and the board is
		// not busy.
		if (GameCanvas.pointerHeld && (GameCanvas.overlay == null || GameCanvas.overlay == GameCanvas.shop) && !GameCanvas.board.busy) {
			if (GameCanvas.isTouchIn(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight)) {
				if (GameCanvas.isTouchIn(this.left, this.top, this.width, this.height)) {
					// A first tap on the field only focuses it. A later tap consumes the press
					// and, if the keypad was off, turns it on and resizes the canvas, remembering
					// to undo that when focus leaves.
					if (!this.active) {
						this.active = true;
						return;
					}

					GameCanvas.pointerHeld = false;
					if (!GameCanvas.keypadActive) {
						this.restoreSize = true;
						GameCanvas.keypadActive = true;
						GameCanvas.instance.sizeChanged(0, 0);
					}

					VirtualKeypad.fullScreen = true;
					return;
				}

				// A tap outside the field closes a keypad that this field opened and unfocuses the
				// field.
				if (this.restoreSize) {
					GameCanvas.pointerHeld = false;
					GameCanvas.keypadActive = false;
					GameCanvas.instance.sizeChanged(0, 0);
					this.restoreSize = false;
				}

				this.active = false;
			}
		}

	}

	public final String getText() {
		return this.text;
	}

	/**
	 * Replaces the text and puts the cursor at its end, cancelling any pending multi-tap; null is
	 * ignored.
	 */
	public final void setText(String text) {
		if (text != null) {
			lastKey = -1984;
			this.multiTapTimer = 0;
			this.cycleIndex = 0;
			this.text = text;
			this.displayText = this.text;
			this.rebuildMask();
			this.cursorPos = text.length();
			this.updateDisplay();
		}
	}

	public final void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public final void setInputMode(int mode) {
		this.inputMode = mode;
	}

	/**
	 * Resets every shared static to null or zero; cinitclone must run again before keys are
	 * handled, because the key maps are then null.
	 */
	public static void clears() {
		limitIndex = 0;
		limits = null;
		cursorHeight = 0;
		letterKeyMaps = null;
		symbolKeyMaps = null;
		digitKeyMaps = null;
		lastKey = 0;
		alphaTyping = false;
		alphaIdleTicks = 0;
		caseMode = 0;
		punctuationMaps = null;
		caseKey = 0;
		keyGroups = null;
	}

	/**
	 * Sets the shared defaults: no pending key, lower case, case key 11, and the key maps, with 12
	 * entries in the letter and symbol maps and 17 in the digit maps.
	 */
	public static void cinitclone() {
		limitIndex = 2;
		limits = new int[]{};
		cursorHeight = 0;
		letterKeyMaps = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
		symbolKeyMaps = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
		digitKeyMaps = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
		lastKey = -1984;
		caseMode = 0;
		punctuationMaps = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
		caseKey = 11;
		keyGroups = new int[][]{};
	}

	static {
		Loader.init(97);
		cinitclone();
	}
	public int fieldHeight;
	public int fieldWidth;
	public int fieldX;
	public int fieldY;
	public boolean focused;
	public int x;
	public int y;
	// the field's soft key: deletes the character before the cursor
	public void flush() { backspace(); }
	public void hideMenu() {}
	public void refresh() {}
	public void repaint() {}
	// a frame of a field its screen places by fieldX/fieldY/fieldWidth/fieldHeight (the bounds under their other
	// names): placed there, then its own tick (cursor blink, multi-tap timer, taps)
	public void update() {
		this.left = this.fieldX;
		this.top = this.fieldY;
		this.width = this.fieldWidth;
		this.height = this.fieldHeight;
		tick();
	}
    public void reset(int state) {}
    public void setState(int state) {}
}
