/*
 * Command that points the shared ItemMenu instance at the given GameWorld, then sets its mode to 4
 * with the flag false and replaces its title.
 */
package unnamed;

public final class PlayerStartAction implements Command2 {

    PlayerStartAction(GameWorld state) {
        this.state = state;
    }

    public final void execute() {
        ItemMenu.getInstance().switchTo(this.state);
        ItemMenu.getInstance().setMode((byte)4, false);
        ItemMenu.getInstance().title = Strings.decrypt("");
    }

    private GameWorld state;
}
