/*
 * An action whose constructor ignores its arguments and whose execute does nothing.
 */
package game.ui2;

public class CheckedMoveAction implements Action {
    public CheckedMoveAction(LevelListAction owner, IntArrays level, int value, int value2) {}
    public void execute() {}
}
