/*
 * Shows the owner's own owner screen and resets its sub-tab to 0.
 */
package game.ui;

public final class ShutdownAction2 implements Command2 {
    private MenuBuilder owner;
    ShutdownAction2(MenuBuilder owner) { this.owner = owner; }
    public final void execute() { owner.owner.show(); ItemMenuScreen.setSubTab(owner.owner, (byte) 0); }
}
