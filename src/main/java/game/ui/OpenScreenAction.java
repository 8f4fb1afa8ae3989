/*
 * Command that passes the loader's selected index to ItemMenuScreen.setCountValue, together with
 * the screen it was built for.
 */
package game.ui;

public final class OpenScreenAction implements Command2 {
    private ItemMenuScreen screen;

    OpenScreenAction(ItemMenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        ItemMenuScreen.setCountValue(this.screen, MainCanvas.loader.selectedIndex);
    }
}
