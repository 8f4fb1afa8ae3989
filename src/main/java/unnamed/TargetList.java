/*
 * Holds one public int field, actionId, with no methods to act on it.
 */
package unnamed;

public class TargetList {
   public int actionId;
}
