package game.ui;

public final class PlaceItemAction implements Command2 {
   private MenuScreen4 board;
   private final Profile source;
   private final int index;

   PlaceItemAction(MenuScreen4 board, Profile source, int index) {
      this.board = board;
      this.source = source;
      this.index = index;
   }

   public final void execute() {
      // index is laid out row by row on a grid of 18-pixel cells
      this.board.showItemInfo(this.source.code, this.index % this.board.columns * 18, this.index / this.board.columns * 18);
   }
}
