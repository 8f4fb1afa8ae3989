/*
 * Action that asks the owning item grid screen to show information for the unit it was built with.
 */
package game.ui2;

public final class StartAction2 implements Action {

    private ItemGridScreen2 owner;
    private final Unit2 panel;

    StartAction2(ItemGridScreen2 owner, Unit2 panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public final void execute() {
        this.owner.showInfo(this.panel);
    }

}
