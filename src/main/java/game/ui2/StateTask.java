/*
 * Asks the play screen to perform action 19 when executed. Starting it as a thread runs Thread's
 * own run, not execute.
 */
package game.ui2;

public class StateTask extends Thread implements Action {
    public final void execute() {
        GameCanvas.playScreen.performAction(19);
    }
}
