/*
 * Holds one static InventoryScreen reference, shared through the class and null until assigned.
 */
package unnamed;

public class WorldView {
   public static InventoryScreen instance;
}
