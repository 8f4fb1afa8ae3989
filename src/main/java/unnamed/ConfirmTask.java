/*
 * Command that shows the builder's owning tab menu screen and then switches that screen to sub-tab
 * 0.
 */
package unnamed;

public final class ConfirmTask implements Command2 {
    private ActionMenuBuilder owner;

    ConfirmTask(ActionMenuBuilder builder) {
        this.owner = builder;
    }

    public final void execute() {
        this.owner.owner.show();
        TabMenuScreen.setSubTab(this.owner.owner, (byte)0);
    }
}
