/*
 * Command that, when executed, asks the held grid screen to submit its synthesis.
 */
package game.ui;

public final class RefreshHandler implements Command2 {
    private GridScreen target;

    RefreshHandler(GridScreen gridScreen) {
        this.target = gridScreen;
    }

    public final void execute() {
        this.target.submitSynthesis();
    }
}
