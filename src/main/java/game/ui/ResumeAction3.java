/*
 * Command that asks its MenuScreen4 to open the item actions.
 */
package game.ui;

public final class ResumeAction3 implements Command2 {

    private MenuScreen4 game;

    ResumeAction3(MenuScreen4 screen) {
        game=screen;
    }

    public final void execute() {
        game.openItemActions();
    }
}
