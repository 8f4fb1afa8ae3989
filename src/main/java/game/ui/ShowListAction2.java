/*
 * A command that shows the vector given at construction as a menu through the canvas loader,
 * passing 0.
 */
package game.ui;

import java.util.Vector;

public final class ShowListAction2 implements Command2 {
    private final Vector items;

    ShowListAction2(MenuScreen4 screen, Vector items) {
        this.items = items;
    }

    public final void execute() {
        MainCanvas.loader.showMenu(this.items, 0);
    }
}
