/*
 * Plain holder of selection flags, with index starting at -1 and changed at false.
 */
package game.ui;

public final class SelectionState2 {
   public boolean selected;
   public int index = -1;
   public boolean changed = false;

    public boolean committed;
    public boolean dragging;
}
