/*
 * Runs a scripted dialogue for one queue id and tracks progress counters for it. The caller sets a
 * phase and calls start. That shows a line from firstSteps or secondSteps as a bubble over the
 * speaker or the narrator and sets running. advance is then called repeatedly and moves one line
 * per press of key 5. Finishing a list either offers a choice or reports queueId and flag to the
 * server and sets phase to 3. Counters use typeIds/counts/limits in mode 0,
 * typeCodes/doneCounts/maxCounts in mode 2, and counts/limits limited by threshold in mode 4, and
 * describe summarises them.
 */
package unnamed;

import java.util.Vector;

public final class BuildQueue {
   public byte mode = 0;
   public short queueId;
   /**
    * In phase 0, advance stops the dialogue when the speaker's getMaxValue differs from this
    * value; targetTypeB plays the same role in phase 1.
    */
   public short targetTypeA = 32000;
   public short targetTypeB = 32000;
   public byte flag = 0;
   public Vector firstSteps = new Vector();
   public Vector secondSteps = new Vector();
   public String finalMessage = "";
   public String exhaustedMessage = "";
   public short[] typeIds;
   public short[] counts;
   public short[] limits;
   public byte phase = 0;
   public short[] typeCodes;
   public short[] doneCounts;
   public short[] maxCounts;
   public String suffix = "";
   public boolean running = false;
   public short threshold = 0;
   /**
    * Index of the line shown last in the list chosen by phase; start and every early exit reset it
    * to 0.
    */
   byte step = 0;

   public BuildQueue(int id) {
      this.step = 0;
      // -1 selects no list; 0 and 1 select firstSteps and secondSteps, 2 shows finalMessage, and 3
      // follows a report to the server.
      this.phase = -1;
      this.queueId = (short)id;
   }

   public final void advance(UiElement narrator, UiElement speaker) {
      // The key flag is cleared so that one press moves exactly one step, even though advance is
      // called repeatedly.
      if (GameCanvas.keysPressed[5]) {
         GameCanvas.keysPressed[5] = false;
         // A null speaker skips this check; otherwise a mismatch with the phase's target type ends
         // the dialogue without reporting.
         if(speaker != null && ((speaker.getMaxValue() != this.targetTypeA && this.phase == 0) || (speaker.getMaxValue() != this.targetTypeB && this.phase == 1))) {
            this.running = false;
            this.step = 0;
            return;
         }
         this.step++;
         String text;

         if (this.phase == 0) {
             // Once the last index is reached, only mode 3 acts: it shows that last entry whole,
             // with no first character removed, and then reports.
             if (this.step >= this.firstSteps.size() - 1) {
                 if (mode ==3){
                     GameWorld.attachBubble(speaker, (String)this.firstSteps.elementAt(this.step), 100);
                     this.phase = 3;
                     PacketSender.getInstance().sendByteShortByteCommand(1, this.queueId, this.flag);
                     this.running = false;
                     this.step = 0;
                     return;


                 }
             } else {

                 String text2 = (String)this.firstSteps.elementAt(this.step);

                 // The first character is a marker: lines starting with the Messages.t prefix go
                 // to the speaker, others to the narrator, and the marker is always dropped.
                 if (text2.startsWith(Messages.t(""))) {
                     GameWorld.attachBubble(speaker, text2.substring(1), 100);
                 } else {
                     GameWorld.attachBubble(narrator, text2.substring(1), 100);
                 }

                 // Outside mode 3, the last entry is the prompt for a choice. With 4 entries,
                 // advancing from step 1 gives step 2 and shows entry 2; since 2 >= 4-2, step
                 // becomes 3 and entry 3 is offered with ConfirmDialogAction and ResetAction5.
                 if (this.mode != 3 && this.step >= this.firstSteps.size() - 2) {
                     ++this.step;
                     GameCanvas.showChoice((String)this.firstSteps.elementAt(this.step), new ConfirmDialogAction(this), new ResetAction5(this));
                     return;
                 }
             }

         } else if (this.phase == 1) {
             // Reporting sends queueId and flag, marks phase 3 and refreshes the status bar.
             if (this.step >= this.secondSteps.size() - 1) {
                 PacketSender.getInstance().sendByteShortByteCommand(1, this.queueId, this.flag);
                 this.running = false;
                 this.phase = 3;
                 GameCanvas.refreshStatus();
                 return;
             }

             text = (String)this.secondSteps.elementAt(this.step);
             if (text.startsWith(Messages.t(""))) {
                 GameWorld.attachBubble(speaker, text.substring(1), 100);
             } else {
                 GameWorld.attachBubble(narrator, text.substring(1), 100);
             }

             // Phase 1 also reports right after showing entry size-2. With 3 entries, advancing
             // from step 0 shows entry 1 and reports at once, so entry 2 is not shown as a bubble.
             if (this.step >= this.secondSteps.size() - 2) {
                 ++this.step;
                 PacketSender.getInstance().sendByteShortByteCommand(1, this.queueId, this.flag);
                 this.running = false;
                 this.phase = 3;
                 GameCanvas.refreshStatus();
                 return;
             }
         } else if (this.phase == 2) {
             // Phase 2 only repeats finalMessage and then stops.
             GameWorld.attachBubble(speaker, this.finalMessage, 100);
             this.running = false;
             this.step = 0;
         }

      }

   }
   /**
    * stepSet chooses which list supplies the opening line, and 2 shows only finalMessage without
    * setting running. The checks after the bubble read phase rather than stepSet.
    */
   public final void start(UiElement narrator, UiElement speaker, int stepSet) {
      this.step = 0;
      String text = "";
      if (stepSet == 0) {
         text = (String)this.firstSteps.elementAt(this.step);

      } else if (stepSet == 2) {
         GameWorld.attachBubble(speaker, this.finalMessage, 100);
         return;
      } else if (stepSet == 1) {
         text = (String)this.secondSteps.elementAt(this.step);

      }

      // The same marker rule as in advance applies, with the prefix taken from
      // CipherTableWorker.decryptString.
      if (text.startsWith(CipherTableWorker.decryptString(""))) {
         GameWorld.attachBubble(speaker, text.substring(1), 100);
      } else {
         GameWorld.attachBubble(narrator, text.substring(1), 100);
      }

      this.running = true;
      // A first list with two entries offers its choice at once, using entry 1 as the prompt with
      // ClosePanelAction2 and ClearInputAction.
      if (this.phase == 0 && this.mode != 3 && this.firstSteps.size() <= 2) {
         ++this.step;
         GameCanvas.showChoice((String)this.firstSteps.elementAt(this.step), new ClosePanelAction2(this), new ClearInputAction(this));

      } else {
         // A second list with at most two entries reports to the server as soon as it starts.
         if (this.phase == 1 && this.mode != 3 && this.secondSteps.size() <= 2) {
            ++this.step;
            PacketSender.getInstance().sendByteShortByteCommand(1, this.queueId, this.flag);
            this.running = false;
            this.phase = 3;
            GameCanvas.refreshStatus();
         }

      }
   }

   /**
    * Mode 2 only. The first entry matching typeCode that is still below its maximum is
    * incremented. With max 3, done going from 1 to 2 returns the progress text with the TextLabel
    * name; going from 2 to 3 returns exhaustedMessage. Entries already at their maximum are
    * skipped, so repeated codes fill in order. No match returns "".
    */
   public final String nextCodeText(int typeCode) {
      if (this.mode == 2) {
         for(int i = 0; i < this.typeCodes.length; ++i) {
            if (this.typeCodes[i] == typeCode && this.doneCounts[i] < this.maxCounts[i]) {
               ++this.doneCounts[i];
               return this.doneCounts[i] < this.maxCounts[i] ? (new StringBuffer(CipherTableWorker.decryptString(""))).append(this.doneCounts[i]).append(CipherTableWorker.decryptString("")).append(this.maxCounts[i]).append(CipherTableWorker.decryptString("")).append(TextLabel.texts[typeCode]).toString() : (new StringBuffer(CipherTableWorker.decryptString(""))).append(this.exhaustedMessage).append(CipherTableWorker.decryptString("")).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * The same as nextCodeText for mode 0, using typeIds, counts and limits and appending the
    * caller's text instead of a label.
    */
   public final String nextCountText(int type, String text) {
      if (mode == 0) {
         for (int i = 0; i < typeIds.length; i++) {
            if (typeIds[i] == type && counts[i] < limits[i]) {
               counts[i]++;
               return (counts[i] < limits[i])
                       ? new StringBuffer(KeyScheduleThread.decrypt(""))
                       .append(counts[i]).append(KeyScheduleThread.decrypt("")).append(limits[i])
                       .append(KeyScheduleThread.decrypt("")).append(text).toString()
                       : new StringBuffer(KeyScheduleThread.decrypt(""))
                       .append(exhaustedMessage).append(KeyScheduleThread.decrypt(""))
                       .toString();
            }
         }
         return "";
      } else {
         return "";
      }
   }
   public final boolean isBasicMode() {

      return this.mode == 0;
   }

   public final boolean isLimitMode() {
      return mode == 4;
   }


   /**
    * Mode 4 only, and only when level is at most threshold. The first counter below its limit is
    * incremented, whatever its type.
    */
   public final String nextLimitText(int level) {
      if(mode == 4) {
         if(level <= this.threshold) {
            for(int i = 0; i < this.counts.length; ++i) {
               if(this.counts[i] < this.limits[i]) {
                  ++this.counts[i];
                  return this.counts[i] < this.limits[i]?(new StringBuffer(Messages.t("")).append(this.counts[i]).append(Messages.t("")).append(this.limits[i]).append(Messages.t("")).toString()):(new StringBuffer(Messages.t("")).append(this.exhaustedMessage).append(Messages.t("")).toString());
               }
            }
         }

         return "";
      } else {
         return "";
      }
   }

   public final boolean isDone() {

      return phase == 2;
   }

   /**
    * Phase 1 gives finalMessage and suffix. Phase 2 lists each counter entry with its count and
    * limit for modes 0 and 2, or only the first counter for mode 4. Modes 1 and 3 and all other
    * phases give "".
    */
   public final String describe() {
      int i;

      String result = "";
      if (this.phase == 1) {
         result = (new StringBuffer(String.valueOf(this.finalMessage))).append(CipherTableWorker.decryptString("")).append(this.suffix).toString();
      } else if (this.phase == 2) {
         switch(this.mode) {
            case 0:
               String text;
               text = (new StringBuffer(String.valueOf(GameResources.gridCells[this.typeIds[0]].itemCounts))).append(CipherTableWorker.decryptString("")).append(this.counts[0]).append(CipherTableWorker.decryptString("")).append(this.limits[0]).toString();

               for(i = 1; i < this.typeIds.length; ++i) {
                  text = (new StringBuffer(String.valueOf(text))).append(CipherTableWorker.decryptString("")).append(GameResources.gridCells[this.typeIds[i]]).append(CipherTableWorker.decryptString("")).append(this.counts[i]).append(CipherTableWorker.decryptString("")).append(this.limits[i]).toString();
               }

               result = (new StringBuffer(String.valueOf(text))).append(CipherTableWorker.decryptString("")).append(this.suffix).toString();
               break;
            case 1:
            case 3:
            default:
               break;
            case 2:
               String codeText;
               codeText = (new StringBuffer(String.valueOf(TextLabel.texts[this.typeCodes[0]]))).append(CipherTableWorker.decryptString("")).append(this.doneCounts[0]).append(CipherTableWorker.decryptString("")).append(this.maxCounts[0]).toString();

               for(i = 1; i < this.typeCodes.length; ++i) {
                  codeText = (new StringBuffer(String.valueOf(codeText))).append(CipherTableWorker.decryptString("")).append(TextLabel.texts[this.typeCodes[i]]).append(CipherTableWorker.decryptString("")).append(this.doneCounts[i]).append(CipherTableWorker.decryptString("")).append(this.maxCounts[i]).toString();
               }

               result = (new StringBuffer(String.valueOf(codeText))).append(CipherTableWorker.decryptString("")).append(this.suffix).toString();
               break;
            case 4:
               String progress = (new StringBuffer(CipherTableWorker.decryptString(""))).append(this.counts[0]).append(CipherTableWorker.decryptString("")).append(this.limits[0]).toString();
               result = (new StringBuffer(String.valueOf(progress))).append(CipherTableWorker.decryptString("")).append(this.suffix).toString();
               break;

            }
      }

      return result;
   }
   public boolean active;
   public int configValue;
   public int kind;
   public String label;
   public int pendingState;
   public String title;
   public boolean waiting;
}
