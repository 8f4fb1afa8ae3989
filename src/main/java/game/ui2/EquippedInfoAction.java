/*
 * Keeps the chosen object and a point, then picks the display by the object's runtime class. A
 * Unit2 goes to showUnitInfo with the screen's showDetails flag, and an ItemRecord goes to
 * showLabel by its id.
 */
package game.ui2;

// Written from its caller (GridMapScreen.openEquipMenu): shows the worn piece (or extra) beside its cell.
final class EquippedInfoAction implements Action {

    private final GridMapScreen owner;
    private final Object selected;
    private final int x;
    private final int y;

    EquippedInfoAction(GridMapScreen owner, Object selected, int x, int y) {
        this.owner = owner;
        this.selected = selected;
        this.x = x;
        this.y = y;
    }

    public final void execute() {
        // Any other object, null included, shows nothing.
        if (this.selected instanceof Unit2) {
            GridMapScreen.showUnitInfo(this.owner, (Unit2) this.selected, this.owner.showDetails, this.x, this.y);
        } else if (this.selected instanceof ItemRecord) {
            this.owner.showLabel(((ItemRecord) this.selected).id, this.x, this.y);
        }
    }
}
