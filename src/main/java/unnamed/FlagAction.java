/*
 * Command that sets the shared paused flag, then shows the craft state instance.
 */
package unnamed;

public final class FlagAction implements Command2 {
    FlagAction(MenuOpenAction source) {
    }

    public final void execute() {
        ActionThread4.paused = true;
        CraftState.getInstance().show();
    }
}
