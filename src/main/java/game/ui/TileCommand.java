/*
 * Builds a label for the stored index and shows it as a tooltip at the cell's corner on an
 * 18-pixel grid.
 */
package game.ui;

public final class TileCommand implements Command2
{
    private MenuScreen4 owner;
    
    private final int index;
    
    private final int cell;
    
    TileCommand(final MenuScreen4 owner, final int index, final int cell) {
        this.owner = owner;
        this.index = index;
        this.cell = cell;
    }
    
    @Override
    public final void execute() {
        final String s = MenuScreen4.buildLabel(this.owner, this.index);
        // E.g. cell 5 with width 4 is column 1, row 1, placed at (18, 18).
        MenuScreen4.showTooltip(this.owner, s, (this.cell % this.owner.width) * 18, (this.cell / this.owner.width) * 18);
    }
}
