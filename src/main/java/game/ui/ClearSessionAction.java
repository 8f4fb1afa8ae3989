/*
 * Closes the item menu and clears OptionsScreen2.instance; the constructor ignores its screen
 * argument.
 */
package game.ui;

public final class ClearSessionAction implements Command2 {

    ClearSessionAction(OptionsScreen2 screen) {}

    public final void execute() {
        ItemMenu2.getInstance().close();
        OptionsScreen2.instance = null;
    }
}
