/*
 * Holds two public int fields, index and offsetY, both zero until set.
 */
package unnamed;

public class StackEntry {
   public int index;
   public int offsetY;
}
