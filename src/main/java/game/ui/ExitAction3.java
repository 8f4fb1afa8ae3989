/*
 * Shows the builder's owner screen, then switches that screen to sub tab 1.
 */
package game.ui;

public final class ExitAction3 implements Command2 {

    private MenuBuilder target;

    ExitAction3(MenuBuilder builder) {
        this.target = builder;
    }

    public final void execute() {
        this.target.owner.show();
        ItemMenuScreen.setSubTab(this.target.owner, (byte) 1);
    }
}
