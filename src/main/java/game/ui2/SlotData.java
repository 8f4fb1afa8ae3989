/*
 * An empty class with no fields or methods, so instances carry no state.
 */
package game.ui2;

public class SlotData {

}
