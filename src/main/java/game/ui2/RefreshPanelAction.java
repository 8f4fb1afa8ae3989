/*
 * Delegates to the panel's runAction, so that TabMenuScreen operation can be passed wherever an
 * Action is expected.
 */
package game.ui2;

public final class RefreshPanelAction implements Action {
    private TabMenuScreen panel;

    RefreshPanelAction(TabMenuScreen tabMenuScreen) {
        this.panel = tabMenuScreen;
    }

    public void execute() {
        this.panel.runAction();
    }
}
