/*
 * A command that rebuilds the owning screen's command menu through MenuScreen4.buildCommandMenu.
 */
package game.ui;

public final class RestartAction implements Command2 {
    private MenuScreen4 owner;

    RestartAction(MenuScreen4 screen) {
        this.owner = screen;
    }

    public final void execute() {
        MenuScreen4.buildCommandMenu(this.owner);
    }
}
