/*
 * A one-line text field driven by keypad keys and pointer taps, drawn with the first font and
 * scrolled sideways so the cursor stays in view. keyPressed sends each key to deletion, cursor
 * moves, direct insertion (insertChar) or multi-tap typing (commitCycledChar); in multi-tap
 * typing, repeated presses of one key replace the character just typed while a countdown runs.
 * tick runs that countdown once per call, blinks the cursor and handles taps that focus or unfocus
 * the box. The multi-tap state (last key, case mode, key maps) is static and so shared by every
 * editor, while text, cursor and scroll belong to each instance. In mode 2 paint draws a mask
 * built by syncDisplay instead of the typed text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextEditor extends SlotStats {

   /**
    * While false, keyPressed ignores every key and returns true; tick sets it on a tap inside the
    * box and clears it on a tap outside.
    */
   public boolean focused = false;
   private boolean pendingFlag = false;
   private boolean highlighted = true;
   private static int cycleIndex;
   /**
    * Countdown lengths in ticks; each multi-tap press loads cycleCounts[cycleIndex] into
    * repeatCount.
    */
   private static int[] cycleCounts;
   private static int lineHeight;
   private static String[] keyMapsDefault;
   private static String[] keyMapsMode2;
   private static String[] keyMapsNumeric;
   public String text = "";
   private String plainText = "";
   /**
    * The string that is measured and drawn: plainText in mode 2, text otherwise; updateScroll and
    * paint refresh it before use.
    */
   private String displayText = "";
   /**
    * Insertion index into text, kept between 0 and text.length() by each method that moves it.
    */
   private int cursorPos = 0;
   private int tickCount = 0;
   /**
    * Only inserting checks this limit; cycling a character that is already typed still works at
    * the limit.
    */
   private int maxLength = 500;
   /**
    * Pixel offset added to the text's x position; updateScroll keeps it at 0 or below.
    */
   private int scrollX = 0;
   /**
    * A press of the same key code as this one cycles the previous character; -1984 means no key is
    * pending.
    */
   private static int lastKey;
   /**
    * Ticks left in the open multi-tap cycle; while above 0 the cursor is hidden and, in mode 2,
    * the character before the cursor is shown unmasked.
    */
   private int repeatCount = 0;
   private int cyclePos = 0;
   private int blinkDelay = 10;
   /**
    * Modes 0, 2 and 3 type digit keys by multi-tap and mode 1 inserts them directly; 2 and 3 use
    * keyMapsMode2 and make insertChar take only letters and digits, and 2 also masks.
    */
   private int eventMode = 0;
   /**
    * Once set, printable keys are inserted directly; keyPressed never clears it.
    */
   public static boolean alphaPending;
   private static int alphaCount;
   /**
    * 0 lower case, 1 upper case for one character, 2 upper case, 3 always the last character of
    * the key's string.
    */
   public static int caseMode;
   public static String[] extraLabels;
   
   private static int modeKey;
   public MenuItem editorModel;
   private BaseScreen owner;
   /**
    * True while this editor has set GameCanvas.resized, so a later tap outside undoes only its own
    * resize.
    */
   private boolean resizing;
   /**
    * On platformFlag builds, a raw key code listed in group g counts as digit key 48 + g.
    */
   private static int[][] keyCodeGroups;

   /**
    * The cursor bar is the font height plus one pixel; a non-null owner must be a MainCanvas,
    * because it is cast to take the right soft-key item.
    */
   private void initEditor() {
      lineHeight = Fonts.fonts[0].getHeight() + 1;
      this.editorModel = new MenuItem(Strings.decrypt(""), new PauseAction(this));
      if(this.owner != null) {
         ((MainCanvas)this.owner).rightItem = this.editorModel;
      }

   }

   public TextEditor(BaseScreen owner) {
      this.owner = owner;
      this.initEditor();
   }

   public TextEditor() {
      this.initEditor();
   }

   public TextEditor(int x, int y, int width, int height) {
      this.initEditor();
      this.posX = x;
      this.posY = y;
      this.width = width;
      this.height = height;
   }

   /**
    * Removes the character before the cursor: "abc" with the cursor at 2 becomes "ac" with the
    * cursor at 1; at 0 nothing changes.
    */
   public final void deleteChar() {
      if(this.cursorPos > 0 && this.text.length() > 0) {
         this.text = this.text.substring(0, this.cursorPos - 1) + this.text.substring(this.cursorPos, this.text.length());
         --this.cursorPos;
         this.updateScroll();
         this.syncDisplay();
      }

   }

   /**
    * Each rule below may overwrite the one before it; the final clamp keeps the text from starting
    * right of its margin.
    */
   public final void updateScroll() {
      if(this.eventMode == 2) {
         this.displayText = this.plainText;
      } else {
         this.displayText = this.text;
      }

      // Text scrolled left whose end now falls short of the right margin is pulled back to end ten
      // pixels before the box edge.
      if(this.scrollX < 0 && Fonts.fonts[0].stringWidth(this.displayText) + this.scrollX < this.width - 4 - 13) {
         this.scrollX = this.width - 10 - Fonts.fonts[0].stringWidth(this.displayText);
      }

      // A cursor at or past the left edge moves 40 pixels in; at or past width - 12 it moves back,
      // e.g. width 100 and 95 pixels before the cursor give scrollX -13, so paint draws the cursor
      // 86 pixels in.
      if(this.scrollX + Fonts.fonts[0].stringWidth(this.shownBeforeCursor()) <= 0) {
         this.scrollX = -Fonts.fonts[0].stringWidth(this.shownBeforeCursor());
         this.scrollX += 40;
      } else if(this.scrollX + Fonts.fonts[0].stringWidth(this.shownBeforeCursor()) >= this.width - 12) {
         this.scrollX = this.width - 10 - Fonts.fonts[0].stringWidth(this.shownBeforeCursor()) - 8;
      }

      if(this.scrollX > 0) {
         this.scrollX = 0;
      }

   }

   /**
    * The key picks a string from the map for the current build and mode, and repeated presses of
    * that key walk through its characters.
    */
   private void commitCycledChar(int key) {
      String[] keyMap;
      if(GameCanvas.platformFlag) {
         keyMap = keyMapsNumeric;
      } else if(this.eventMode != 2 && this.eventMode != 3) {
         keyMap = keyMapsDefault;
      } else {
         keyMap = keyMapsMode2;
      }

      // the key maps are hidden strings and come back empty: a key with no letters on it types none
      if(keyMap[key - 48].length() == 0) {
         return;
      }

      if(GameCanvas.platformFlag) {
         int keyCode = key;
         boolean found = false;
         search:
         for(int group = 0; group < keyCodeGroups.length; ++group) {
            for(int j = 0; j < keyCodeGroups[group].length; ++j) {
               if(keyCodeGroups[group][j] == keyCode) {
                  key = 48 + group;
                  found = true;
                  break search;
               }
            }
         }

         // key codes outside every group are ignored
         if(!found) {
            return;
         }
      }

      char ch;
      // Same key again: cyclePos advances modulo the string length and replaces the character
      // before the cursor without moving the cursor, so a three-character string gives positions
      // 0, 1, 2, then 0.
      if(key == lastKey) {
         this.cyclePos = (this.cyclePos + 1) % keyMap[key - 48].length();
         if(caseMode == 0) {
            ch = Character.toLowerCase(keyMap[key - 48].charAt(this.cyclePos));
         } else if(caseMode == 1) {
            ch = Character.toUpperCase(keyMap[key - 48].charAt(this.cyclePos));
         } else if(caseMode == 2) {
            ch = Character.toUpperCase(keyMap[key - 48].charAt(this.cyclePos));
         } else {
            ch = keyMap[key - 48].charAt(keyMap[key - 48].length() - 1);
         }

         String replaced = this.text.substring(0, this.cursorPos - 1) + ch;
         if(this.cursorPos < this.text.length()) {
            replaced = replaced + this.text.substring(this.cursorPos, this.text.length());
         }

         this.text = replaced;
         // Each press restarts the countdown, so the cycle stays open as long as presses come in
         // time.
         this.repeatCount = cycleCounts[cycleIndex];
         this.syncDisplay();
      } else if(this.text.length() < this.maxLength) {
         // While lastKey still holds a key, mode 1 drops to lower case, so the one-shot capital
         // lands only on the first key after the countdown has closed.
         if(caseMode == 1 && lastKey != -1984) {
            caseMode = 0;
         }

         this.cyclePos = 0;
         if(caseMode == 0) {
            ch = Character.toLowerCase(keyMap[key - 48].charAt(this.cyclePos));
         } else if(caseMode == 1) {
            ch = Character.toUpperCase(keyMap[key - 48].charAt(this.cyclePos));
         } else if(caseMode == 2) {
            ch = Character.toUpperCase(keyMap[key - 48].charAt(this.cyclePos));
         } else {
            ch = keyMap[key - 48].charAt(keyMap[key - 48].length() - 1);
         }

         String inserted = this.text.substring(0, this.cursorPos) + ch;
         if(this.cursorPos < this.text.length()) {
            inserted = inserted + this.text.substring(this.cursorPos, this.text.length());
         }

         this.text = inserted;
         this.repeatCount = cycleCounts[cycleIndex];
         ++this.cursorPos;
         this.syncDisplay();
         this.updateScroll();
      }

      lastKey = key;
   }

   /**
    * Inserts the key code itself as a character at the cursor; in modes 2 and 3 only ASCII digits
    * and letters pass, and at maxLength the key is dropped.
    */
   private void insertChar(int key) {
      if(this.eventMode != 2 && this.eventMode != 3 || key >= 48 && key <= 57 || key >= 65 && key <= 90 || key >= 97 && key <= 122) {
         if(this.text.length() < this.maxLength) {
            String inserted = this.text.substring(0, this.cursorPos) + (char)key;
            if(this.cursorPos < this.text.length()) {
               inserted = inserted + this.text.substring(this.cursorPos, this.text.length());
            }

            this.text = inserted;
            ++this.cursorPos;
            this.syncDisplay();
            this.updateScroll();
         }

      }
   }

   /**
    * Steps caseMode 0, 1, 2, 3 and back to 0, and records modeKey as the last key the way a
    * mode-key press does, but sets no countdown.
    */
   public static void cycleCaseMode() {
      ++caseMode;
      if(caseMode > 3) {
         caseMode = 0;
      }

      lastKey = modeKey;
      System.currentTimeMillis();
   }

   /**
    * Runs the delete keys first, then the switch to direct typing, the mode key, digit keys and
    * cursor moves, and ends at the first branch that returns.
    */
   public final boolean keyPressed(int key) {
      if(!this.focused) {
         return true;
      } else {
         if(GameCanvas.platformFlag) {
            // On platformFlag builds 8 and 127 delete without returning, so the same key goes on
            // through the later steps.
            if(key == 8 || key == 127) {
               this.deleteChar();
            }
         } else if(key == 8 || key == -8 || key == 204) {
            this.deleteChar();
            return true;
         }

         if(!GameCanvas.platformFlag && key >= 65 && key <= 122) {
            alphaPending = true;
            alphaCount = 0;
         }

         // Key codes 65 to 122 turn on direct typing for every editor.
         if(key >= 65 && key <= 122) {
            alphaPending = true;
            alphaCount = 0;
         }

         if(alphaPending && !GameCanvas.platformFlag) {
            // A second '-' in a row, while repeatCount is below the full countdown, turns the
            // character before the cursor into '_' and closes the cycle.
            if(key == 45) {
               if(key == lastKey && this.repeatCount < cycleCounts[cycleIndex]) {
                  this.text = this.text.substring(0, this.cursorPos - 1) + '_' + this.text.substring(this.cursorPos);
                  this.displayText = this.text;
                  this.syncDisplay();
                  this.updateScroll();
                  lastKey = -1984;
                  return false;
               }

               lastKey = 45;
            }

            if(key >= 32) {
               this.insertChar(key);
               return true;
            }
         }

         // Works like cycleCaseMode, and repeatCount 1 hides the cursor until the next tick.
         if(key == modeKey) {
            ++caseMode;
            if(caseMode > 3) {
               caseMode = 0;
            }

            this.repeatCount = 1;
            lastKey = key;
            return true;
         } else {
            // '*' and '#' become 58 and 59, so they index key-map entries 10 and 11 after the ten
            // digits.
            if(key == 42) {
               key = 58;
            }

            if(key == 35) {
               key = 59;
            }

            // On platform builds, direct typing and mode 1 insert the code itself, modes 0, 2 and
            // 3 use multi-tap, and other modes ignore the key.
            if(GameCanvas.platformFlag && key >= 48) {
               if(alphaPending) {
                  this.insertChar(key);
                  this.repeatCount = 1;
               } else if(this.eventMode != 0 && this.eventMode != 2 && this.eventMode != 3) {
                  if(this.eventMode == 1) {
                     this.insertChar(key);
                     this.repeatCount = 1;
                  }
               } else {
                  this.commitCycledChar(key);
               }
            } else {
               if(key >= 48 && key <= 59) {
                  if(this.eventMode != 0 && this.eventMode != 2 && this.eventMode != 3) {
                     if(this.eventMode == 1) {
                        this.insertChar(key);
                        this.repeatCount = 1;
                     }
                  } else {
                     this.commitCycledChar(key);
                  }

                  return true;
               }

               // Any other key closes the open cycle, so the next digit starts a new character.
               this.cyclePos = 0;
               lastKey = -1984;
               // Moves keep the cursor lit for 10 ticks; at either end of the text nothing moves
               // and false is returned.
               if(key == -3) {
                  if(this.cursorPos > 0) {
                     --this.cursorPos;
                     this.updateScroll();
                     this.blinkDelay = 10;
                     return true;
                  }
               } else if(key == -4) {
                  if(this.cursorPos < this.text.length()) {
                     ++this.cursorPos;
                     this.updateScroll();
                     this.blinkDelay = 10;
                     return true;
                  }
               } else {
                  // Only platformFlag builds reach this point with -8; other builds deleted at the
                  // top.
                  if(key == -8) {
                     this.deleteChar();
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
    * When focused with highlighted false, no fill is drawn and the border takes the current
    * colour.
    */
   public final void paint(Graphics g) {
      boolean isFocused = this.focused;
      if(this.eventMode == 2) {
         this.displayText = this.plainText;
      } else {
         this.displayText = this.text;
      }

      if(isFocused) {
         if(this.highlighted) {
            g.setColor(16733440);
            g.fillRect(this.posX + 1, this.posY + 1, this.width - 1, this.height - 1);
            g.setColor(14671616);
         }
      } else {
         g.setColor(547893);
         g.fillRect(this.posX + 1, this.posY + 1, this.width - 1, this.height - 1);
         g.setColor(5979911);
      }

      g.drawRect(this.posX + 1, this.posY + 1, this.width - 2, this.height - 2);
      g.setClip(this.posX + 3, this.posY + 1, this.width - 8, this.height - 4);
      g.setColor(0);
      Fonts.fonts[0].drawText(g, this.displayText, 4 + this.scrollX + this.posX, this.posY + (this.height - Fonts.fonts[0].getHeight()) / 2, 0);
      // The cursor shows only when the box is focused and no cycle is open: steadily while
      // blinkDelay lasts, then for 5 ticks of every 10.
      if(this.focused && this.repeatCount == 0 && (this.blinkDelay > 0 || this.tickCount / 5 % 2 == 0)) {
         g.setColor(0);
         g.fillRect(5 + this.scrollX + this.posX + Fonts.fonts[0].stringWidth(this.shownBeforeCursor()) - 1, this.posY + (this.height - lineHeight) / 2 + 1, 1, lineHeight);
      }

   }

   // the shown text up to the cursor: the hidden mask character comes back empty, so a mask may be shorter than the text
   private String shownBeforeCursor() {
      return this.displayText.substring(0, Math.min(this.cursorPos, this.displayText.length()));
   }

   /**
    * Only mode 2 needs work: plainText gets one mask unit per character, and while a cycle is open
    * the character just typed shows in place of its mask.
    */
   private void syncDisplay() {
      if(this.eventMode == 2) {
         this.plainText = "";

         for(int i = 0; i < this.text.length(); ++i) {
            this.plainText = this.plainText + Labels.decryptString("");
         }

         if(this.repeatCount > 0 && this.cursorPos > 0) {
            this.plainText = this.plainText.substring(0, this.cursorPos - 1) + this.text.charAt(this.cursorPos - 1) + this.plainText.substring(this.cursorPos, this.plainText.length());
            return;
         }
      }

   }

   public final void tick() {
      ++this.tickCount;
      if(this.repeatCount > 0) {
         --this.repeatCount;
         // When the countdown ends the cycle closes, mode 1 returns to lower case unless the mode
         // key was last, and the mask is rebuilt to hide the revealed character.
         if(this.repeatCount == 0) {
            this.cyclePos = 0;
            if(caseMode == 1 && lastKey != modeKey) {
               caseMode = 0;
            }

            lastKey = -1984;
            this.syncDisplay();
         }
      }

      if(this.blinkDelay > 0) {
         --this.blinkDelay;
      }

      // Taps count only when no overlay other than the input is up, the menu is hidden and the
      // pointer is on screen.
      if(GameCanvas.pointerActive && (GameCanvas.overlay == null || GameCanvas.overlay == GameCanvas.input) && !GameCanvas.menu.visible) {
         if(GameCanvas.isPointerInRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight)) {
            if(GameCanvas.isPointerInRect(this.posX, this.posY, this.width, this.height)) {
               // A first tap only focuses the box and leaves the pointer event active; a tap on a
               // focused box consumes it, causes one resize and turns on touch mode.
               if(!this.focused) {
                  this.focused = true;
                  return;
               }

               GameCanvas.pointerActive = false;
               if(!GameCanvas.resized) {
                  this.resizing = true;
                  GameCanvas.resized = true;
                  GameCanvas.instance.sizeChanged(0, 0);
               }

               KeypadGrid.touchMode = true;
            } else {
               // A tap elsewhere undoes the resize this editor caused and drops focus.
               if(this.resizing) {
                  GameCanvas.pointerActive = false;
                  GameCanvas.resized = false;
                  GameCanvas.instance.sizeChanged(0, 0);
                  this.resizing = false;
               }

               this.focused = false;
            }
         }
      }

   }

   public final String getText() {
      return this.text;
   }

   /**
    * Null is ignored; otherwise any open cycle closes and the cursor goes to the end of the new
    * text.
    */
   public final void setText(String value) {
      if(value != null) {
         lastKey = -1984;
         this.repeatCount = 0;
         this.cyclePos = 0;
         this.text = value;
         this.displayText = value;
         this.syncDisplay();
         this.cursorPos = value.length();
         this.updateScroll();
      }
   }

   /**
    * Only inserting checks this, so text that is already longer stays as it is.
    */
   public final void setMaxLength(int maxLength) {
      this.maxLength = maxLength;
   }

   public final void setInputMode(int mode) {
      this.eventMode = mode;
   }

   /**
    * Until cinitclone runs again, the key maps, cycleCounts and keyCodeGroups are null.
    */
   public static void clears() {
      cycleIndex = 0;
      cycleCounts = null;
      lineHeight = 0;
      keyMapsDefault = null;
      keyMapsMode2 = null;
      keyMapsNumeric = null;
      lastKey = 0;
      alphaPending = false;
      alphaCount = 0;
      caseMode = 0;
      extraLabels = null;
      modeKey = 0;
      keyCodeGroups = null;
   }

   static {
      Loader.setCodeKey(97);
      cinitclone();
   }

   /**
    * The default and mode-2 maps hold twelve strings, for keys 48 to 59, and the numeric map
    * seventeen; lastKey starts at -1984, meaning no cycle is open.
    */
   public static void cinitclone() {
      cycleIndex = 2;
      cycleCounts = new int[]{};
      lineHeight = 0;
      keyMapsDefault = new String[]{Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString("")};
      keyMapsMode2 = new String[]{Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString("")};
      keyMapsNumeric = new String[]{Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString("")};
      lastKey = -1984;
      caseMode = 0;
      extraLabels = new String[]{Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString("")};
      modeKey = 11;
      keyCodeGroups = new int[][]{};
   }
   public static String[] caseLabels;
   public MenuItem editCommand;
   public int height;
   public int labelIndex;
   /**
    * Box geometry in pixels, read by paint, updateScroll and the hit test in tick.
    */
   public int posX;
   public int posY;
   public int width;
   public void backspace() {
      deleteChar();
   }
   // the per-frame step (the multi-tap timeout) under the names the screens call it by
   public void finish() {
      tick();
   }
   // the create screen's name field (OptionsScreen.onEnter, RefreshCommand3's unplaced row): its twins game.ui2
   // EditField.hideMenu and repaint do nothing likewise
   public void refresh() {
   }
   public void reset() {
   }
   // the remembered login put back (LoginScreen): setText has set the repeat and the scroll already; its twin game.ui2
   // EditField.refresh does nothing likewise
   public void resetRepeat() {
   }
   // the input mode under the name the login screen sets it by (2: the password, masked)
   public void setMode(int mode) {
      setInputMode(mode);
   }
   public void tickCursor() {
      tick();
   }
   // the per-frame step under the name the login and settings screens call it by
   protected void update() {
      tick();
   }
   // ResetCommand's call: nothing reachable runs it
   public void setIndex(int index) {
   }
   // the typed text, under the names the input box's callers read it by
   public String getString() {
      return getText();
   }
   public String hitTestButtons() {
      return getText();
   }
}
