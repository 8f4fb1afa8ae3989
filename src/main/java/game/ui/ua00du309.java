/*
 * Calls GridScreen.showSkillMenu on the screen it was built with, when executed.
 */
package game.ui;

public final class ua00du309 implements Command2 {
    private GridScreen screen;

    ua00du309(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GridScreen.showSkillMenu(this.screen);
    }
}
