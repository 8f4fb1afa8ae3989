/*
 * Adds plain counters, flags and a byte radius to ChaseAgent, with no methods of its own.
 */
package unnamed;

public class Entity extends ChaseAgent {
   public int active;
   public int ready;
   public int actionMode;
   public int extra;
   public boolean flagD;
   public int frameCount;
   public int frameCount2;
   public int group;
   public byte radius;
}
