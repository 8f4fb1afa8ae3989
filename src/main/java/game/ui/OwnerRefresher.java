/*
 * Command that calls MenuScreen4.selectTarget on its owner. It does so only when a controller
 * exists and has either a selected id other than −1 or a row count of 0 or more.
 */
package game.ui;

public final class OwnerRefresher implements Command2 {

    private MenuScreen4 owner;

    OwnerRefresher(MenuScreen4 screen) {
        owner=screen;
    }

    public final void execute() {
        if(MenuScreen4.controller!=null&&(MenuScreen4.controller.selectedId!=-1||MenuScreen4.controller.rowCount>-1)) {
            MenuScreen4.selectTarget(owner);
        }
    }
}
