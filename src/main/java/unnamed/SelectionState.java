/*
 * Plain holder of selection flags; index starts at -1 and locked starts false.
 */
package unnamed;

public final class SelectionState {
	public boolean selected;
	public int index = -1;
	public boolean locked = false;
   public boolean changed;
}
