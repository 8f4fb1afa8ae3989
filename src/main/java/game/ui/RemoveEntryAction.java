/*
 * A command that adds one to the count of the profile whose code equals the entry's y, then
 * removes that entry from the screen's extra items.
 */
package game.ui;

public final class RemoveEntryAction implements Command2 {
    private MenuScreen4 owner;
    private final Coord2 item;

    RemoveEntryAction(MenuScreen4 screen, Coord2 item) {
        this.owner = screen;
        this.item = item;
    }

    public final void execute() {
        Profile profile = Profile.findByCode(this.item.y);
        ++profile.count;
        this.owner.extraItems.removeElement(this.item);
    }
}
