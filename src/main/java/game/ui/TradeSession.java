/*
 * Runs a staged dialogue. begin shows the first line of phaseTextA (kind 0), of phaseTextB (kind
 * 1) or fallbackText (kind 2), and advance moves one line forward for each press of key 5. A line
 * starting with a fixed marker goes to widgetB and any other line goes to widgetA, minus its first
 * character. Ending stage 0 or 1 usually sends a packet with sessionId and channel and sets stage
 * to 3; stage 0 outside mode 3 ends in a two-callback menu instead. The next*Text methods count
 * progress per item (mode 0), per type (mode 2) or under limit (mode 4), and describe summarizes
 * that progress.
 */
package game.ui;

import java.util.Vector;

/** Session state: text lines per stage, counters per item or type, and the current stage. */
public final class TradeSession {
   public byte mode = 0;
   public short sessionId;
   /**
    * Compared in advance with widgetB.getMaxCount() in stage 0 (A) and stage 1 (B); a mismatch
    * abandons the run of lines.
    */
   public short bestCostA = 32000;
   public short bestCostB = 32000;
   public byte channel = 0;
   public Vector phaseTextA = new Vector();
   public Vector phaseTextB = new Vector();
   public String fallbackText = "";
   public String exhaustedText = "";
   /**
    * itemIds, usedCounts and maxCounts are parallel arrays read at the same index; nothing here
    * allocates them, so they must be set before modes 0 and 4 are used.
    */
   public short[] itemIds;
   public short[] usedCounts;
   public short[] maxCounts;
   public byte stage = 0;
   /**
    * typeIds, usedTypeCounts and typeMaxCounts are parallel in the same way, for mode 2.
    */
   public short[] typeIds;
   public short[] usedTypeCounts;
   public short[] typeMaxCounts;
   public String suffix = "";
   public boolean awaitingInput = false;
   public short limit = 0;
   /**
    * Index of the current line in phaseTextA or phaseTextB.
    */
   byte step = 0;

   public TradeSession(int sessionId) {
      this.step = 0;
      // With stage -1 no branch in advance matches, so a key press only bumps step.
      this.stage = -1;
      this.sessionId = (short)sessionId;
   }

   // shows the next text line of the current stage when key 5 is pressed
   public final void advance(Widget widgetA, Widget widgetB) {
      if(MainCanvas.keysPressed[5]) {
         // The press is consumed so that one press moves one line.
         MainCanvas.keysPressed[5] = false;
         // A mismatch clears awaitingInput and resets step without showing any line.
         if(widgetB != null && (widgetB.getMaxCount() != this.bestCostA && this.stage == 0 || widgetB.getMaxCount() != this.bestCostB && this.stage == 1)) {
            this.awaitingInput = false;
            this.step = 0;
         } else {
            ++this.step;
            if(this.stage == 0) {
               // At the last index only mode 3 acts: it shows that line, moves to stage 3 and
               // sends the packet; other modes do nothing on this press.
               if(this.step >= this.phaseTextA.size() - 1) {
                  if(this.mode == 3) {
                     BattleScreen.setLabel(widgetB, (String)this.phaseTextA.elementAt(this.step), 100);
                     this.stage = 3;
                     PacketSender.getInstance().sendByteShortByte(1, this.sessionId, this.channel);
                     this.awaitingInput = false;
                     this.step = 0;
                     return;
                  }
               } else {
                  String s = (String)this.phaseTextA.elementAt(this.step);
                  // Each line must have at least one character, because substring(1) drops its
                  // leading marker.
                  if(s.startsWith(CipherWorker.decrypt(""))) {
                     BattleScreen.setLabel(widgetB, s.substring(1), 100);
                  } else {
                     BattleScreen.setLabel(widgetA, s.substring(1), 100);
                  }

                  // Outside mode 3 the next-to-last line is shown and the last line becomes the
                  // menu prompt; e.g. with 4 lines, step 2 shows element 2 and element 3 goes to
                  // the menu with SaveAction2 and ResetAction8.
                  if(this.mode != 3 && this.step >= this.phaseTextA.size() - 2) {
                     ++this.step;
                     MainCanvas.showMenuWithCallbacks((String)this.phaseTextA.elementAt(this.step), new SaveAction2(this), new ResetAction8(this));
                     return;
                  }
               }
            } else if(this.stage == 1) {
               // Reached when a stage 1 run is already at its end; the stage closes with the
               // packet, stage 3 and a refresh.
               if(this.step >= this.phaseTextB.size() - 1) {
                  PacketSender.getInstance().sendByteShortByte(1, this.sessionId, this.channel);
                  this.awaitingInput = false;
                  this.stage = 3;
                  MainCanvas.refresh();
                  return;
               }

               String s = (String)this.phaseTextB.elementAt(this.step);
               if(s.startsWith(CipherWorker.decrypt(""))) {
                  BattleScreen.setLabel(widgetB, s.substring(1), 100);
               } else {
                  BattleScreen.setLabel(widgetA, s.substring(1), 100);
               }

               // After the next-to-last line is shown, step skips the last line and the stage
               // closes at once.
               if(this.step >= this.phaseTextB.size() - 2) {
                  ++this.step;
                  PacketSender.getInstance().sendByteShortByte(1, this.sessionId, this.channel);
                  this.awaitingInput = false;
                  this.stage = 3;
                  MainCanvas.refresh();
                  return;
               }
            } else if(this.stage == 2) {
               // Stage 2 shows fallbackText again on every press.
               BattleScreen.setLabel(widgetB, this.fallbackText, 100);
               this.awaitingInput = false;
               this.step = 0;
            }
         }

      }
   }

   // shows the first text line for the given kind and waits for input
   public final void begin(Widget widgetA, Widget widgetB, int kind) {
      this.step = 0;
      String line = "";
      // kind 2 returns early without setting awaitingInput; a kind other than 0, 1 or 2 leaves
      // line empty.
      if(kind == 0) {
         line = (String)this.phaseTextA.elementAt(this.step);
      } else if(kind == 2) {
         BattleScreen.setLabel(widgetB, this.fallbackText, 100);
         return;
      }

      if(kind == 1) {
         line = (String)this.phaseTextB.elementAt(this.step);
      }

      if(line.startsWith(StringCipher.decode(""))) {
         BattleScreen.setLabel(widgetB, line.substring(1), 100);
      } else {
         BattleScreen.setLabel(widgetA, line.substring(1), 100);
      }

      this.awaitingInput = true;
      // These checks use stage, not kind, so stage must already match the text chosen. A short run
      // closes at once: in stage 0 with 2 lines or fewer, element 1 becomes the menu prompt; in
      // stage 1 the packet is sent right away.
      if(this.stage == 0 && this.mode != 3 && this.phaseTextA.size() <= 2) {
         ++this.step;
         MainCanvas.showMenuWithCallbacks((String)this.phaseTextA.elementAt(this.step), new ResetMenuAction(this), new ResetInputAction(this));
      } else if(this.stage == 1 && this.mode != 3 && this.phaseTextB.size() <= 2) {
         ++this.step;
         PacketSender.getInstance().sendByteShortByte(1, this.sessionId, this.channel);
         this.awaitingInput = false;
         this.stage = 3;
         MainCanvas.refresh();
      }

   }

   /** Mode 2: counts one more of the given type and returns the progress text. */
   public final String nextTypeText(int typeId) {
      if(this.mode == 2) {
         for(int i = 0; i < this.typeIds.length; ++i) {
            // The first entry with this id that still has room is counted, so duplicate ids fill
            // in order.
            if(this.typeIds[i] == typeId && this.usedTypeCounts[i] < this.typeMaxCounts[i]) {
               ++this.usedTypeCounts[i];
               // The count text is returned while used stays below max; the call that reaches max
               // returns exhaustedText instead, e.g. used 2 of 3 becomes 3 and gives
               // exhaustedText.
               return this.usedTypeCounts[i] < this.typeMaxCounts[i]?(new StringBuffer(CipherWorker.decrypt(""))).append(this.usedTypeCounts[i]).append(CipherWorker.decrypt("")).append(this.typeMaxCounts[i]).append(CipherWorker.decrypt("")).append(GraphicsLabel.texts[typeId]).toString():(new StringBuffer(CipherWorker.decrypt(""))).append(this.exhaustedText).append(CipherWorker.decrypt("")).toString();
            }
         }

         // An empty string means that no entry matched or that every matching entry is full.
         return "";
      } else {
         return "";
      }
   }

   /** Mode 0: counts one more of the given item and returns the progress text. */
   public final String nextItemText(int itemId, String itemName) {
      if(this.mode == 0) {
         for(int i = 0; i < this.itemIds.length; ++i) {
            // Same first-with-room rule as for types, keyed by item id.
            if(this.itemIds[i] == itemId && this.usedCounts[i] < this.maxCounts[i]) {
               ++this.usedCounts[i];
               return this.usedCounts[i] < this.maxCounts[i]?(new StringBuffer(CipherWorker.decrypt(""))).append(this.usedCounts[i]).append(CipherWorker.decrypt("")).append(this.maxCounts[i]).append(CipherWorker.decrypt("")).append(itemName).toString():(new StringBuffer(CipherWorker.decrypt(""))).append(this.exhaustedText).append(CipherWorker.decrypt("")).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /** Mode 4: if the value is within the limit, counts one more and returns the progress text. */
   public final String nextLimitedText(int value) {
      // A value above limit is ignored; otherwise the first counter with room is counted, whatever
      // its id.
      if(this.mode == 4 && value <= this.limit) {
         for(int i = 0; i < this.usedCounts.length; ++i) {
            if(this.usedCounts[i] < this.maxCounts[i]) {
               ++this.usedCounts[i];
               return this.usedCounts[i] < this.maxCounts[i]?(new StringBuffer(CipherWorker.decrypt(""))).append(this.usedCounts[i]).append(CipherWorker.decrypt("")).append(this.maxCounts[i]).append(CipherWorker.decrypt("")).toString():(new StringBuffer(CipherWorker.decrypt(""))).append(this.exhaustedText).append(CipherWorker.decrypt("")).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   // builds the summary text for the current stage and mode
   public final String describe() {
      String text = "";
      // Stage 1 gives fallbackText plus suffix, stage 2 lists the counters for the mode, and any
      // other stage gives an empty string.
      if(this.stage == 1) {
         text = (new StringBuffer(String.valueOf(this.fallbackText))).append(StringCipher.decode("")).append(this.suffix).toString();
      } else if(this.stage == 2) {
         switch(this.mode) {
         case 0:
            // Needs at least one entry: element 0 opens the text and the loop appends the rest
            // with separators.
            text = (new StringBuffer(String.valueOf(GameAssets.itemInfos[this.itemIds[0]].label))).append(StringCipher.decode("")).append(this.usedCounts[0]).append(StringCipher.decode("")).append(this.maxCounts[0]).toString();

            for(int i = 1; i < this.itemIds.length; ++i) {
               text = (new StringBuffer(String.valueOf(text))).append(StringCipher.decode("")).append(GameAssets.itemInfos[this.itemIds[i]]).append(StringCipher.decode("")).append(this.usedCounts[i]).append(StringCipher.decode("")).append(this.maxCounts[i]).toString();
            }

            text = (new StringBuffer(String.valueOf(text))).append(StringCipher.decode("")).append(this.suffix).toString();
            break;
         case 1:
         case 3:
         default:
            // Modes 1 and 3 keep no counters, so stage 2 gives an empty string for them.
            break;
         case 2:
            text = (new StringBuffer(String.valueOf(GraphicsLabel.texts[this.typeIds[0]]))).append(StringCipher.decode("")).append(this.usedTypeCounts[0]).append(StringCipher.decode("")).append(this.typeMaxCounts[0]).toString();

            for(int i = 1; i < this.typeIds.length; ++i) {
               text = (new StringBuffer(String.valueOf(text))).append(StringCipher.decode("")).append(GraphicsLabel.texts[this.typeIds[i]]).append(StringCipher.decode("")).append(this.usedTypeCounts[i]).append(StringCipher.decode("")).append(this.typeMaxCounts[i]).toString();
            }

            text = (new StringBuffer(String.valueOf(text))).append(StringCipher.decode("")).append(this.suffix).toString();
            break;
         case 4:
            // Mode 4 reports only the first counter pair.
            text = (new StringBuffer(StringCipher.decode(""))).append(this.usedCounts[0]).append(StringCipher.decode("")).append(this.maxCounts[0]).toString();
            text = (new StringBuffer(String.valueOf(text))).append(StringCipher.decode("")).append(this.suffix).toString();
         }
      }

      return text;
   }

   public final boolean isItemMode() {
      return this.mode == 0;
   }

   public final boolean isLimitedMode() {
      return this.mode == 4;
   }

   public final boolean isDone() {
      // Done means stage 2; stage 3, which is set when the packet is sent, does not count as done.
      return this.stage == 2;
   }

    // the quest's title, heading its lines on the quest page (MenuScreen4; the twins' BuildQueue.title, TextViewScreen.label)
    public String caption;
    public boolean active;
    public boolean busy;
    public boolean open;
}
