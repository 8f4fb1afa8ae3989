/*
 * Shows a tooltip at (80, 120) that joins the controller's title with a string, then refreshes the
 * canvas.
 */
package game.ui;

public final class ShowResultAction implements Command2 {
    private MenuScreen4 owner;
    ShowResultAction(MenuScreen4 owner) { this.owner = owner; }
    public final void execute() { MenuScreen4.showTooltip(this.owner, Item2.joinParts(MenuScreen4.controller.title, Strings.get("")), 80, 120); MainCanvas.refresh(); }
}
