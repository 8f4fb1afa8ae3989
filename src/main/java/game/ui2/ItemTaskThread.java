/*
 * The constructor ignores its value and thread, and execute does nothing at all.
 */
package game.ui2;

public class ItemTaskThread implements Action {
    public ItemTaskThread(int value, Thread thread) {}
    public void execute() {}
}
