package unnamed;

/**
 * MapCommand — command that refreshes the held GameMapScreen.
 */
public final class MapCommand implements Command2 {

    private GameMapScreen screen;

    MapCommand(GameMapScreen screen) {
        this.screen = screen;
    }

    /**
     * Calls GameMapScreen.refresh(screen).
     */
    public final void execute() {
        GameMapScreen.refresh(this.screen);
    }
}
