/*
 * Plays a two-branch dialogue script and tracks objective counters. start shows the first line of
 * list A, list B or the fallback text. advance then moves the cursor one step per press of key 5
 * and shows each line as a speech bubble over the widget or its partner. phase picks the branch
 * and stage picks the kind of objective. When a branch ends, a packet carrying code and flag is
 * sent and phase becomes 3. The next*Text methods increment the parallel count arrays and return
 * progress text, and buildSummary joins these into one line.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class ScriptPlayer {
   public short code;
   /**
    * The starting value is 32000. advance compares the partner's default id with lowestA in phase
    * 0 and with lowestB in phase 1, and stops the script when they differ.
    */
   public short lowestA = 32000;
   public short lowestB = 32000;
   /**
    * Sent together with code in every completion packet.
    */
   public byte flag = 0;
   public Vector linesA = new Vector();
   public Vector linesB = new Vector();
   public String fallbackText = "";
   public String endText = "";
   /**
    * idsA, countsA and limitsA are parallel arrays that share one index. nextLimitText matches on
    * idsA in stage 0, nextBonusText uses only countsA and limitsA in stage 4, and buildSummary
    * reads all three.
    */
   public short[] idsA;
   public short[] countsA;
   public short[] limitsA;
   /**
    * Phase 0 plays linesA, 1 plays linesB, 2 shows fallbackText, and 3 means the script has
    * finished. The constructor sets -1, so advance does nothing until phase is assigned.
    */
   public byte phase = 0;
   /**
    * These arrays are the stage 2 counterparts of idsA, countsA and limitsA, used by
    * nextCounterText and buildSummary.
    */
   public short[] idsB;
   public short[] countsB;
   public short[] limitsB;
   public byte stage = 0;
   public String suffix = "";
   public boolean busy = false;
   public short maxIndex = 0;
   /**
    * Index of the line currently shown in the active list.
    */
   byte cursor = 0;

   public ScriptPlayer(int code) {
      this.cursor = 0;
      this.phase = -1;
      this.code = (short)code;
   }

   public final void advance(Widget2 widget, Widget2 partner) {
      // The key flag is cleared at once, so a single press advances exactly one step.
      if (GameCanvas.keysPressed[5]) {
         GameCanvas.keysPressed[5] = false;
         // The && parts bind before ||, so the partner's id is checked against lowestA only in
         // phase 0 and against lowestB only in phase 1. On a mismatch the script stops and rewinds
         // instead of advancing.
         if (partner != null && (partner.getDefaultId() != this.lowestA && this.phase == 0 || partner.getDefaultId() != this.lowestB && this.phase == 1)) {
            this.busy = false;
            this.cursor = 0;
         } else {
            ++this.cursor;
            if (this.phase == 0) {
               // Here the cursor has reached the last line. Only stage 3 shows that line from the
               // partner and completes the script; other stages show nothing on this press.
               if (this.cursor >= this.linesA.size() - 1) {
                  if (this.stage == 3) {
                     String line = (String)this.linesA.elementAt(this.cursor);
                     BattleScreen.showBubble(partner, line, 100);
                     this.phase = 3;
                     PacketSender.getInstance().sendByteShortByte(1, this.code, this.flag);
                     this.busy = false;
                     this.cursor = 0;
                     return;
                  }
               } else {
                  String line = (String)this.linesA.elementAt(this.cursor);
                  // a leading marker character makes the partner speak the line
                  if (line.startsWith(CipherWorker.decrypt(""))) {
                     BattleScreen.showBubble(partner, line.substring(1), 100);
                  } else {
                     // The first character is removed in both branches, so every script line
                     // carries a one-character prefix.
                     BattleScreen.showBubble(widget, line.substring(1), 100);
                  }

                  // Once the second-to-last line has been shown (outside stage 3), the cursor
                  // skips to the last line and shows it as a menu prompt. For example, with 5
                  // lines, showing index 3 makes index 4 the prompt.
                  if (this.stage != 3 && this.cursor >= this.linesA.size() - 2) {
                     ++this.cursor;
                     String prompt = (String)this.linesA.elementAt(this.cursor);
                     GameCanvas.showMenu(prompt, new ConfirmSaveAction2(this), new CloseDetailAction(this));
                     return;
                  }
               }
            } else if (this.phase == 1) {
               // Phase 1 completes as soon as the second-to-last line has been shown (see the
               // check below), so the last line of linesB is never shown as a bubble.
               if (this.cursor >= this.linesB.size() - 1) {
                  PacketSender.getInstance().sendByteShortByte(1, this.code, this.flag);
                  this.busy = false;
                  this.phase = 3;
                  GameCanvas.refresh();
                  return;
               }

               String line = (String)this.linesB.elementAt(this.cursor);
               if (line.startsWith(CipherWorker.decrypt(""))) {
                  BattleScreen.showBubble(partner, line.substring(1), 100);
               } else {
                  BattleScreen.showBubble(widget, line.substring(1), 100);
               }

               if (this.cursor >= this.linesB.size() - 2) {
                  ++this.cursor;
                  PacketSender.getInstance().sendByteShortByte(1, this.code, this.flag);
                  this.busy = false;
                  this.phase = 3;
                  GameCanvas.refresh();
                  return;
               }
            } else if (this.phase == 2) {
               // Phase 2 shows the fallback text from the partner on every press and leaves the
               // cursor at 0.
               BattleScreen.showBubble(partner, this.fallbackText, 100);
               this.busy = false;
               this.cursor = 0;
            }
         }
      }

   }

   /**
    * type selects the list the same way phase does. Type 2 shows only the fallback text and leaves
    * busy unchanged. Unlike advance, start does not wait for a key press.
    */
   public final void start(Widget2 widget, Widget2 partner, int type) {
      this.cursor = 0;
      String line = "";
      if (type == 0) {
         line = (String)this.linesA.elementAt(this.cursor);
      } else if (type == 2) {
         BattleScreen.showBubble(partner, this.fallbackText, 100);
         return;
      } else if (type == 1) {
         line = (String)this.linesB.elementAt(this.cursor);
      }

      if (line.startsWith(Strings.text(""))) {
         BattleScreen.showBubble(partner, line.substring(1), 100);
      } else {
         BattleScreen.showBubble(widget, line.substring(1), 100);
      }

      this.busy = true;
      // This test uses phase, not type. If linesA has at most two lines, its second line becomes
      // the menu prompt right away. If linesB has at most two lines, the branch completes
      // immediately.
      if (this.phase == 0 && this.stage != 3 && this.linesA.size() <= 2) {
         ++this.cursor;
         line = (String)this.linesA.elementAt(this.cursor);
         GameCanvas.showMenu(line, new ResumeAction4(this), new ResumeAction5(this));
      } else {
         if (this.phase == 1 && this.stage != 3 && this.linesB.size() <= 2) {
            ++this.cursor;
            PacketSender.getInstance().sendByteShortByte(1, this.code, this.flag);
            this.busy = false;
            this.phase = 3;
            GameCanvas.refresh();
         }

      }
   }

   /**
    * Works only in stage 2. It finds the first entry with a matching id that is still below its
    * limit and increments its count. While the count stays under the limit, it returns count,
    * limit and the TextLabel name; the increment that reaches the limit returns endText instead.
    * For example, count 2 with limit 3 becomes 3 and yields the end text. It returns "" when no
    * entry qualifies.
    */
   public final String nextCounterText(int id) {
      if (this.stage == 2) {
         for(int i = 0; i < this.idsB.length; ++i) {
            if (this.idsB[i] == id && this.countsB[i] < this.limitsB[i]) {
               ++this.countsB[i];
               if (this.countsB[i] < this.limitsB[i]) {
                  return (new StringBuffer(CipherWorker.decrypt(""))).append(this.countsB[i]).append(CipherWorker.decrypt("")).append(this.limitsB[i]).append(CipherWorker.decrypt("")).append(TextLabel.texts[id]).toString();
               }

               return (new StringBuffer(CipherWorker.decrypt(""))).append(this.endText).append(CipherWorker.decrypt("")).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * Works like nextCounterText, but for stage 0 with the A arrays, and the display name comes
    * from the caller.
    */
   public final String nextLimitText(int id, String name) {
      if (this.stage == 0) {
         for(int i = 0; i < this.idsA.length; ++i) {
            if (this.idsA[i] == id && this.countsA[i] < this.limitsA[i]) {
               ++this.countsA[i];
               if (this.countsA[i] < this.limitsA[i]) {
                  return (new StringBuffer(CipherWorker.decrypt(""))).append(this.countsA[i]).append(CipherWorker.decrypt("")).append(this.limitsA[i]).append(CipherWorker.decrypt("")).append(name).toString();
               }

               return (new StringBuffer(CipherWorker.decrypt(""))).append(this.endText).append(CipherWorker.decrypt("")).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * Works only in stage 4 when index is at most maxIndex. It increments the first counter in
    * countsA that is still below its limit, whatever its id, and returns progress text or the end
    * text.
    */
   public final String nextBonusText(int index) {
      if (this.stage == 4 && index <= this.maxIndex) {
         for(int i = 0; i < this.countsA.length; ++i) {
            if (this.countsA[i] < this.limitsA[i]) {
               ++this.countsA[i];
               if (this.countsA[i] < this.limitsA[i]) {
                  return (new StringBuffer(Strings.text(""))).append(this.countsA[i]).append(Strings.text("")).append(this.limitsA[i]).append(Strings.text("")).toString();
               }

               return (new StringBuffer(Strings.text(""))).append(this.endText).append(Strings.text("")).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * In phase 1 it returns fallbackText plus suffix. In phase 2 it lists each objective of stage 0
    * or 2 as a name, count and limit, or only the first counter for stage 4, and then adds suffix.
    * Any other phase or stage gives "".
    */
   public final String buildSummary() {
      // Every assignment stores a String, so the cast on return cannot fail.
      Object summary = "";
      if (this.phase == 1) {
         summary = (new StringBuffer(String.valueOf(this.fallbackText))).append(Strings.text("")).append(this.suffix).toString();
      } else if (this.phase == 2) {
         switch(this.stage) {
         case 0:
            summary = (new StringBuffer(String.valueOf(GameAssets.panels[this.idsA[0]].itemCounts))).append(Strings.text("")).append(this.countsA[0]).append(Strings.text("")).append(this.limitsA[0]).toString();

            // The loop starts at 1 because element 0 already began the text.
            for(int i = 1; i < this.idsA.length; ++i) {
               summary = (new StringBuffer(String.valueOf(summary))).append(Strings.text("")).append(GameAssets.panels[this.idsA[i]]).append(Strings.text("")).append(this.countsA[i]).append(Strings.text("")).append(this.limitsA[i]).toString();
            }

            summary = (new StringBuffer(String.valueOf(summary))).append(Strings.text("")).append(this.suffix).toString();
            break;
         case 2:
            summary = (new StringBuffer(String.valueOf(TextLabel.texts[this.idsB[0]]))).append(Strings.text("")).append(this.countsB[0]).append(Strings.text("")).append(this.limitsB[0]).toString();

            for(int i = 1; i < this.idsB.length; ++i) {
               summary = (new StringBuffer(String.valueOf(summary))).append(Strings.text("")).append(TextLabel.texts[this.idsB[i]]).append(Strings.text("")).append(this.countsB[i]).append(Strings.text("")).append(this.limitsB[i]).toString();
            }

            summary = (new StringBuffer(String.valueOf(summary))).append(Strings.text("")).append(this.suffix).toString();
            break;
         case 4:
            summary = (new StringBuffer(Strings.text(""))).append(this.countsA[0]).append(Strings.text("")).append(this.limitsA[0]).toString();
            summary = (new StringBuffer(String.valueOf(summary))).append(Strings.text("")).append(this.suffix).toString();
         }
      }

      return (String)summary;
   }

   public final boolean isStageZero() {
      return this.stage == 0;
   }

   public final boolean isStageFour() {
      return this.stage == 4;
   }

   public final boolean isPhaseTwo() {
      return this.phase == 2;
   }
    public boolean active;
    public int frame;
    public String label;
    public int level;
    public int limit;
    public boolean running;
    public boolean saving;
    public String title;
    public boolean waiting;
}
