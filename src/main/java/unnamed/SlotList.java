/*
 * Subclass of Vector adding nothing, so it behaves as a plain Vector.
 */
package unnamed;

import java.util.Vector;

public class SlotList extends Vector {
}
