/*
 * Moves one unit of a material stack into itemSlots, only while fewer than five entries are there;
 * a stack whose count falls to 0 or below leaves materialItems.
 */
package game.ui;

public final class u1d94u308 implements Command2 {
    private GridScreen owner;
    private final Profile stack;

    u1d94u308(GridScreen owner, Profile stack) {
        this.owner = owner;
        this.stack = stack;
    }

    public final void execute() {
        if (this.owner.itemSlots.size() < 5) {
            this.stack.count--;
            if (this.stack.count <= 0) {
                this.owner.materialItems.removeElement(this.stack);
            }
            Coord2 entry = new Coord2(this.stack.altCode);
            entry.y = this.stack.code;
            this.owner.itemSlots.addElement(entry);
        }
    }
}
