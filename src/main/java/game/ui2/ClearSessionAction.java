/*
 * Returns to the SlotScreen and drops the shared ItemMenuScreen3 instance; the constructor
 * argument is not kept.
 */
package game.ui2;

public final class ClearSessionAction implements Action {
    ClearSessionAction(ItemMenuScreen3 itemMenuScreen3) {
    }

    public void execute() {
        SlotScreen.getInstance().activate();
        ItemMenuScreen3.instance = null;
    }
}
