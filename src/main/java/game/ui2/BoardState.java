/*
 * Holds one shared reference: the ItemMenu set as the active target.
 */
package game.ui2;

public class BoardState {
    public ItemMenu activeTarget;
}
