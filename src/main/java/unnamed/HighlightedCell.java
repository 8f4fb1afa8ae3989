package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class HighlightedCell {
   public HighlightedCell(InventoryScreen arg0, String arg1, GridCellAction arg2, Unit arg3) {
   }
}
