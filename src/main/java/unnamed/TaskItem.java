/*
 * A data holder of public fields only: text conditions, short arrays, two Vectors and numeric
 * state, with no behaviour of its own.
 */
package unnamed;

import java.util.Vector;

public class TaskItem {
   public String abortCondition;
   public Vector battleData;
   public int comboId;
   public String completeCondition;
   public String description;
   public short[] heldCounts;
   public int isAutoCombo;
   public short[] itemCounts;
   public short[] itemTypes;
   public int mode;
   public short ownerId;
   public int progress;
   public Vector scripts;
   public int stateLevel;
   public short[] targetCounts;
   public short[] targetHeldCounts;
   public short[] targetTypes;
   /**
    * Widens the short id to int; every other field keeps its default, so the arrays, Vectors and
    * strings start null.
    */
   public TaskItem(short comboId) {
      this.comboId = comboId;
   }
}
