/*
 * Single-line text entry driven by keypad codes and pointer taps. keyPressed routes each key to
 * backspace, caret moves, direct insertion (insertChar) or phone-style multi-tap cycling
 * (multiTapKey). Edits change text and caretPos, then refresh the masked displayText and the
 * horizontal scrollX that paint draws from. The multi-tap window and caret blink only advance in
 * updateTimers, which counts in calls, so it must run once per frame; it also turns pointer taps
 * into focus and full-screen changes. The key tables, lastKey and caseMode are static and shared
 * by every field; cinitclone fills them at class load and clears nulls them.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class TextField2 extends Bounds {
    public boolean focused;
    private boolean enabledFlag = false;
    private boolean showHighlight = true;
    private static int tapIndex;
    private static int[] keyCodes;
    private static int fontHeight;
    private static String[] lowerChars;
    private static String[] upperChars;
    private static String[] symbolChars;
    private String text = "";
    private String displayText = "";
    private String shownText = "";
    /**
     * Insertion point, from 0 to text.length(). Characters go in before it, and backspace removes
     * the one just before it.
     */
    private int caretPos = 0;
    private int tick = 0;
    private int maxLength = 500;
    /**
     * Horizontal text offset in pixels; it is 0 or negative after updateScroll, and paint shifts
     * both text and caret by it.
     */
    private int scrollX = 0;
    private static int lastKey;
    /**
     * Frames left in the multi-tap window. While it is above 0 the caret is hidden, and a repeat
     * of the same key replaces the last character instead of adding one.
     */
    private int pendingCount = 0;
    private int cycleIndex = 0;
    /**
     * Frames during which the caret stays solid after a caret move.
     */
    private int blinkTimer = 10;
    /**
     * 0 is multi-tap with lowerChars and 1 is direct insertion. 2 is multi-tap with upperChars,
     * letters and digits only, shown masked; 3 is the same as 2 without masking. In other modes
     * digit keys do nothing until letterTyped is set.
     */
    private int inputMode = 0;
    public static boolean letterTyped = false;
    private static int holdTicks = 0;
    /**
     * 0 is lower case, 1 is one capital letter and 2 is upper case. 3 takes the last character of
     * each key's row. The case key steps through 0 to 3 and wraps back to 0.
     */
    public static int caseMode;
    public static String[] extraChars;
    private static int caseKey;
    public MenuItem2 popup;
    private BaseScreen owner;
    /**
     * Set only when this field switched the canvas to full screen, so only this field switches it
     * back.
     */
    private boolean ownsFullScreen;
    /**
     * Text-mode key map: row r lists the raw key codes that act as digit key '0'+r in multiTapKey.
     */
    private static int[][] keyTable;

    static {
        Bootstrap.init(97);
        cinitclone();
    }

    public static void cinitclone() {
        tapIndex = 2;
        keyCodes = new int[]{};
        fontHeight = 0;
        // Each table is indexed by digit key minus 48. Rows 0 to 9 are '0' to '9', and rows 10 and
        // 11 are '*' and '#', which keyPressed remaps to 58 and 59.
        lowerChars = new String[]{Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString("")};
        upperChars = new String[]{Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString("")};
        symbolChars = new String[]{Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString("")};
        // -1984 marks "no key pending". keyPressed, multiTapKey, updateTimers and setText compare
        // against it or reset lastKey to it.
        lastKey = -1984;
        caseMode = 0;
        extraChars = new String[]{Strings.getString(""), Strings.getString(""), Strings.getString(""), Strings.getString("")};
        // Key code that steps caseMode instead of typing.
        caseKey = 11;
        keyTable = new int[][]{};
    }

    private void initComponents() {
        // Caret height is one pixel taller than the first font. The field is static, so each new
        // field recomputes the same value.
        fontHeight = Fonts.fonts[0].getHeight() + 1;
        this.popup = new MenuItem2(Strings.getString(""), new UpdateAction2(this));
        // The owner must be an ActionMenu or the cast throws; the field's popup item becomes its
        // right button.
        if (this.owner != null) {
            ((ActionMenu)this.owner).rightButton = this.popup;
        }

    }

    public TextField2(BaseScreen owner) {
        this.owner = owner;
        this.initComponents();
    }

    public TextField2() {
        this.initComponents();
    }

    public TextField2(int left, int top, int width, int height) {
        this.initComponents();
        this.left = left;
        this.top = top;
        this.width = width;
        // bottom holds the height, not a lower edge; paint and updateTimers both pass it as a
        // height.
        this.bottom = height;
    }

    public final void backspace() {
        if (this.caretPos > 0 && this.text.length() > 0) {
            // Cuts the character before the caret: text "abc" with caret 2 becomes "ac" and the
            // caret moves to 1. Nothing happens at caret 0.
            this.text = new StringBuffer(String.valueOf(this.text.substring(0, this.caretPos - 1))).append(this.text.substring(this.caretPos, this.text.length())).toString();
            this.caretPos--;
            this.updateScroll();
            this.updateDisplayText();
        }

    }

    /**
     * Picks the string that is drawn, then moves scrollX so the caret stays inside the box.
     */
    public final void updateScroll() {
        if (this.inputMode == 2) {
            this.shownText = this.displayText;
        } else {
            this.shownText = this.text;
        }

        // When the text is scrolled left and its end has come more than 17 pixels inside the right
        // edge, the end is pulled back to 10 pixels from that edge.
        if (this.scrollX < 0 && Fonts.fonts[0].stringWidth(this.shownText) + this.scrollX < this.width - 4 - 13) {
            this.scrollX = this.width - 10 - Fonts.fonts[0].stringWidth(this.shownText);
        }

        // If the caret is past the left edge, scroll so it sits 40 pixels in.
        if (this.scrollX + Fonts.fonts[0].stringWidth(this.shownBeforeCaret()) <= 0) {
            this.scrollX = -Fonts.fonts[0].stringWidth(this.shownBeforeCaret());
            this.scrollX += 40;
        } else if (this.scrollX + Fonts.fonts[0].stringWidth(this.shownBeforeCaret()) >= this.width - 12) {
            this.scrollX = this.width - 10 - Fonts.fonts[0].stringWidth(this.shownBeforeCaret()) - 8;
        }

        // Never scroll right of the start, so short text stays left-aligned.
        if (this.scrollX > 0) {
            this.scrollX = 0;
        }

    }

    /**
     * The first press of a key inserts the first character of its row. Each further press of the
     * same key, before the window closes, swaps that character for the next one in the row.
     */
    private void multiTapKey(int keyCode) {
        String[] charSets;
        // Text mode uses symbolChars with a raw code translated through keyTable. Modes 2 and 3
        // use upperChars, and every other mode uses lowerChars.
        if (MainCanvas.textMode) {
            charSets = symbolChars;
        } else if (this.inputMode != 2 && this.inputMode != 3) {
            charSets = lowerChars;
        } else {
            charSets = upperChars;
        }

        int digitKey;
        if (MainCanvas.textMode) {
            // map the raw key code to the digit key whose row contains it
            digitKey = -1;

            search:
            for(int row = 0; row < keyTable.length; ++row) {
                for(int col = 0; col < keyTable[row].length; ++col) {
                    if (keyTable[row][col] == keyCode) {
                        digitKey = row + 48;
                        break search;
                    }
                }
            }

            keyCode = digitKey;
            // A code found in no keyTable row types nothing and leaves lastKey unchanged.
            if (digitKey == -1) {
                return;
            }
        }

        if (keyCode == lastKey) {
            // same key again: replace the last character with the next one of the key
            this.cycleIndex = (this.cycleIndex + 1) % charSets[keyCode - 48].length();
            char cycled = charSets[keyCode - 48].charAt(this.cycleIndex);
            // Case rule, shared with the first-press branch: modes 1 and 2 capitalize, and mode 3
            // ignores cycleIndex and always takes the row's last character.
            if (caseMode == 0) {
                cycled = Character.toLowerCase(cycled);
            } else if (caseMode == 1) {
                cycled = Character.toUpperCase(cycled);
            } else if (caseMode == 2) {
                cycled = Character.toUpperCase(cycled);
            } else {
                cycled = charSets[keyCode - 48].charAt(charSets[keyCode - 48].length() - 1);
            }

            String newText = new StringBuffer(String.valueOf(this.text.substring(0, this.caretPos - 1))).append(cycled).toString();
            if (this.caretPos < this.text.length()) {
                newText = new StringBuffer(String.valueOf(newText)).append(this.text.substring(this.caretPos, this.text.length())).toString();
            }

            this.text = newText;
            // Restart the multi-tap window at the frame count taken from keyCodes.
            this.pendingCount = keyCodes[tapIndex];
            this.updateDisplayText();
        } else if (this.text.length() < this.maxLength) {
            // Mode 1 capitalizes only while lastKey is the "no key" marker, so the letter after
            // that capital falls back to lower case.
            if (caseMode == 1 && lastKey != -1984) {
                caseMode = 0;
            }

            this.cycleIndex = 0;
            char first = charSets[keyCode - 48].charAt(this.cycleIndex);
            if (caseMode == 0) {
                first = Character.toLowerCase(first);
            } else if (caseMode == 1) {
                first = Character.toUpperCase(first);
            } else if (caseMode == 2) {
                first = Character.toUpperCase(first);
            } else {
                first = charSets[keyCode - 48].charAt(charSets[keyCode - 48].length() - 1);
            }

            // Insert at the caret; the tail after the caret is appended next.
            String newText = new StringBuffer(String.valueOf(this.text.substring(0, this.caretPos))).append(first).toString();
            if (this.caretPos < this.text.length()) {
                newText = new StringBuffer(String.valueOf(newText)).append(this.text.substring(this.caretPos, this.text.length())).toString();
            }

            this.text = newText;
            this.pendingCount = keyCodes[tapIndex];
            ++this.caretPos;
            this.updateDisplayText();
            this.updateScroll();
        }

        lastKey = keyCode;
    }

    private void insertChar(int keyCode) {
        // Modes 2 and 3 accept only ASCII digits and letters; anything else is dropped.
        if ((this.inputMode == 2 || this.inputMode == 3) && (keyCode < 48 || keyCode > 57) && (keyCode < 65 || keyCode > 90) && (keyCode < 97 || keyCode > 122)) {
            return;
        }

        // At maxLength further characters are dropped; setText does not check this limit.
        if (this.text.length() < this.maxLength) {
            String newText = new StringBuffer(String.valueOf(this.text.substring(0, this.caretPos))).append((char)keyCode).toString();
            if (this.caretPos < this.text.length()) {
                newText = new StringBuffer(String.valueOf(newText)).append(this.text.substring(this.caretPos, this.text.length())).toString();
            }

            this.text = newText;
            ++this.caretPos;
            this.updateDisplayText();
            this.updateScroll();
        }

    }

    /**
     * Uses the same 0-to-3 wrap as the case key in keyPressed. It sets lastKey to caseKey so the
     * next digit counts as a new key.
     */
    public static void cycleCase() {
        ++caseMode;
        if (caseMode > 3) {
            caseMode = 0;
        }

        lastKey = caseKey;
        System.currentTimeMillis();
    }

    /**
     * Returns true when unfocused and on many handled paths. It returns false for text-mode
     * typing, the '_' substitution, caret moves blocked at an end and unlisted keys.
     */
    public final boolean keyPressed(int keyCode) {
        if (!this.focused) {
            return true;
        } else {
            if (MainCanvas.textMode) {
                // Text mode treats 8 and 127 as delete but goes on, so the key also resets the
                // multi-tap state below.
                if (keyCode == 8 || keyCode == 127) {
                    this.backspace();
                }
            } else if (keyCode == 8 || keyCode == -8 || keyCode == 204) {
                this.backspace();
                return true;
            }

            if (!MainCanvas.textMode && keyCode >= 65 && keyCode <= 122) {
                letterTyped = true;
                holdTicks = 0;
            }

            // Any code from 65 to 122 sets letterTyped. It stays set until clears, and it switches
            // later typing to direct insertion.
            if (keyCode >= 65 && keyCode <= 122) {
                letterTyped = true;
                holdTicks = 0;
            }

            // Once letters have been seen outside text mode, every code from 32 up is inserted as
            // that character.
            if (letterTyped && !MainCanvas.textMode) {
                if (keyCode == 45) {
                    // Two '-' presses in a row become '_', so "a-" turns into "a_". lastKey is
                    // then reset, so a third '-' inserts a new '-'.
                    if (keyCode == lastKey && this.pendingCount < keyCodes[tapIndex]) {
                        this.text = new StringBuffer(String.valueOf(this.text.substring(0, this.caretPos - 1))).append('_').append(this.text.substring(this.caretPos)).toString();
                        this.shownText = this.text;
                        this.updateDisplayText();
                        this.updateScroll();
                        lastKey = -1984;
                        return false;
                    }

                    lastKey = 45;
                }

                if (keyCode >= 32) {
                    this.insertChar(keyCode);
                    return true;
                }
            }

            if (keyCode == caseKey) {
                ++caseMode;
                if (caseMode > 3) {
                    caseMode = 0;
                }

                // A one-frame window lets the next updateTimers clear lastKey while keeping a
                // mode-1 capital for the following letter.
                this.pendingCount = 1;
                lastKey = keyCode;
                return true;
            } else {
                // '*' (42) and '#' (35) become 58 and 59, which select rows 10 and 11 of the
                // tables.
                if (keyCode == 42) {
                    keyCode = 58;
                }

                if (keyCode == 35) {
                    keyCode = 59;
                }

                // In text mode every code from 48 up counts as typing. It goes in directly once
                // letters have been seen or in mode 1, and by multi-tap in modes 0, 2 and 3.
                if (MainCanvas.textMode && keyCode >= 48) {
                    if (letterTyped) {
                        this.insertChar(keyCode);
                        // The one-frame window hides the caret and, in mode 2, shows the new
                        // character unmasked until the next updateTimers.
                        this.pendingCount = 1;
                    } else if (this.inputMode != 0 && this.inputMode != 2 && this.inputMode != 3) {
                        if (this.inputMode == 1) {
                            this.insertChar(keyCode);
                            this.pendingCount = 1;
                        }
                    } else {
                        this.multiTapKey(keyCode);
                    }
                } else {
                    if (keyCode >= 48 && keyCode <= 59) {
                        if (this.inputMode != 0 && this.inputMode != 2 && this.inputMode != 3) {
                            if (this.inputMode == 1) {
                                this.insertChar(keyCode);
                                this.pendingCount = 1;
                            }
                        } else {
                            this.multiTapKey(keyCode);
                        }

                        return true;
                    }

                    // Any other key ends a pending multi-tap, so pressing the same digit next
                    // starts a new character.
                    this.cycleIndex = 0;
                    lastKey = -1984;

                    switch(keyCode) {
                        // -3 moves the caret left and -4 moves it right; blinkTimer keeps it solid
                        // for 10 frames after the move.
                        case -3:
                            if (this.caretPos > 0) {
                                --this.caretPos;
                                this.updateScroll();
                                this.blinkTimer = 10;
                                return true;
                            }
                            break;
                        // Only text mode reaches this case, since outside it -8 is handled above.
                        case -8:
                            this.backspace();
                            return true;
                        case -4:
                            if (this.caretPos < this.text.length()) {
                                ++this.caretPos;
                                this.updateScroll();
                                this.blinkTimer = 10;
                                return true;
                            }
                            break;
                        default:
                            // Other keys are only remembered as lastKey and report false.
                            lastKey = keyCode;
                    }
                }

                return false;
            }
        }
    }

    public final void paint(Graphics g) {
        boolean hasFocus = this.focused;
        if (this.inputMode == 2) {
            this.shownText = this.displayText;
        } else {
            this.shownText = this.text;
        }

        // When the field is focused but showHighlight is off, no fill is drawn and the frame uses
        // the Graphics colour as it stands.
        if (hasFocus) {
            if (this.showHighlight) {
                g.setColor(16733440);
                g.fillRect(this.left + 1, this.top + 1, this.width - 1, this.bottom - 1);
                g.setColor(14671616);
            }
        } else {
            g.setColor(547893);
            g.fillRect(this.left + 1, this.top + 1, this.width - 1, this.bottom - 1);
            g.setColor(5979911);
        }

        g.drawRect(this.left + 1, this.top + 1, this.width - 2, this.bottom - 2);
        g.setClip(this.left + 3, this.top + 1, this.width - 8, this.bottom - 4);
        g.setColor(0);
        // Text starts 4 pixels in, plus scrollX, and is centred vertically: a height of 20 with a
        // 12-pixel font gives top + 4.
        Fonts.fonts[0].drawText(g, this.shownText, 4 + this.scrollX + this.left, this.top + (this.bottom - Fonts.fonts[0].getHeight()) / 2, 0);
        // blinking caret, hidden while a multi-tap character is pending
        if (this.focused && this.pendingCount == 0 && (this.blinkTimer > 0 || this.tick / 5 % 2 == 0)) {
            g.setColor(0);
            // Once blinkTimer runs out, the caret shows on ticks 0 to 4 and hides on 5 to 9 of
            // every 10. Its x, 5 - 1 past scrollX, lands right after the last character before the
            // caret, matching the text's 4-pixel inset.
            g.fillRect(5 + this.scrollX + this.left + Fonts.fonts[0].stringWidth(this.shownBeforeCaret()) - 1, this.top + (this.bottom - fontHeight) / 2 + 1, 1, fontHeight);
        }

    }

    // the shown text up to the caret: a masked text is shorter than what was typed while its hidden mask comes back empty
    private String shownBeforeCaret() {
        // A caret at 5 over a shown text of length 3 yields all three characters.
        return this.shownText.substring(0, Math.min(this.caretPos, this.shownText.length()));
    }

    /**
     * Only mode 2 builds displayText, with one mask string per character of text; other modes
     * leave it as it was.
     */
    private void updateDisplayText() {
        if (this.inputMode == 2) {
            this.displayText = "";

            for(int i = 0; i < this.text.length(); ++i) {
                String current = this.displayText;
                this.displayText = new StringBuffer(String.valueOf(current)).append(Strings.getString("")).toString();
            }

            // keep the character still being typed visible
            if (this.pendingCount > 0 && this.caretPos > 0) {
                // For text "ab" with caret 2, the first mask stays and 'b' shows in place of the
                // second.
                this.displayText = new StringBuffer(String.valueOf(this.displayText.substring(0, this.caretPos - 1))).append(this.text.charAt(this.caretPos - 1)).append(this.displayText.substring(this.caretPos, this.displayText.length())).toString();
            }
        }

    }

    /**
     * Per-frame tick: counts down the multi-tap window and the caret blink, then handles pointer
     * taps.
     */
    public final void updateTimers() {
        ++this.tick;
        if (this.pendingCount > 0) {
            --this.pendingCount;
            // When the window closes, the character is committed. A one-shot capital is dropped
            // unless the case key was the last key, lastKey is forgotten and the text is
            // re-masked.
            if (this.pendingCount == 0) {
                this.cycleIndex = 0;
                if (caseMode == 1 && lastKey != caseKey) {
                    caseMode = 0;
                }

                lastKey = -1984;
                this.updateDisplayText();
            }
        }

        if (this.blinkTimer > 0) {
            --this.blinkTimer;
        }

        // Pointer taps count only when no overlay other than the map screen is active and the
        // loader is idle.
        if (MainCanvas.pointerEnabled && (MainCanvas.activeLayer == null || MainCanvas.activeLayer == MainCanvas.mapScreen) && !MainCanvas.loader.busy) {
            if (MainCanvas.isPointerInRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight)) {
                if (MainCanvas.isPointerInRect(this.left, this.top, this.width, this.bottom)) {
                    // The first tap on the field only focuses it. A second tap disables the
                    // pointer, switches to full screen if needed and opens the KeypadGrid.
                    if (!this.focused) {
                        this.focused = true;
                        return;
                    }

                    MainCanvas.pointerEnabled = false;
                    if (!MainCanvas.fullScreen) {
                        this.ownsFullScreen = true;
                        MainCanvas.fullScreen = true;
                        MainCanvas.instance.sizeChanged(0, 0);
                    }

                    KeypadGrid.active = true;
                } else {
                    // A tap elsewhere on screen leaves full screen only if this field entered it,
                    // then removes focus.
                    if (this.ownsFullScreen) {
                        MainCanvas.pointerEnabled = false;
                        MainCanvas.fullScreen = false;
                        MainCanvas.instance.sizeChanged(0, 0);
                        this.ownsFullScreen = false;
                    }

                    this.focused = false;
                }
            }
        }

    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        // Null is ignored. Otherwise any pending multi-tap is dropped and the caret moves to the
        // end.
        if (text != null) {
            lastKey = -1984;
            this.pendingCount = 0;
            this.cycleIndex = 0;
            this.text = text;
            this.shownText = text;
            this.updateDisplayText();
            this.caretPos = text.length();
            this.updateScroll();
        }
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public final void setMode(int mode) {
        this.inputMode = mode;
    }

    /**
     * Nulls the shared tables; until cinitclone runs again, multi-tap typing in any field throws.
     */
    public static void clears() {
        tapIndex = 0;
        keyCodes = null;
        fontHeight = 0;
        lowerChars = null;
        upperChars = null;
        symbolChars = null;
        lastKey = 0;
        letterTyped = false;
        holdTicks = 0;
        caseMode = 0;
        extraChars = null;
        caseKey = 0;
        keyTable = null;
    }

    public static boolean active;
    public String caption;
    public short slotIndex;
    public MenuItem2 value;
    public int width;
    public int x;
    public int y;
    // its screen's refresh: as its twins (game.ui2 EditField.refresh, unnamed TextEditor.resetRepeat), nothing
    public static void refresh() {
    }
    // the field's screen hides: as its twin game.ui2 EditField.hideMenu, nothing
    public void release() {
    }
    // read through BattleScreen.panel, a written field typed as this class: its twin there is the request sender. The grid's
    // close on a kind-8 page asks 66 (code 3) about the player, as MenuScreen4 and the twin unnamed InventoryScreen do there
    public void reload(short id) {
        PacketSender.getInstance().sendShortType3(id);
    }
}
