/*
 * Action that, when executed, asks its grid map screen to open the equip menu.
 */
package game.ui2;

public final class AdvanceAction implements Action {

    private GridMapScreen menu;

    AdvanceAction(GridMapScreen menu) {
        this.menu = menu;
    }

    public final void execute() {
        this.menu.openEquipMenu();
    }

}
