/*
 * Holds one selection: whether it is active, the chosen index, with -1 meaning none, and whether
 * it changed.
 */
package game.ui2;

public final class SelectionState {
    public boolean active;
    public int selectedIndex = -1;
    public boolean changed = false;
}
