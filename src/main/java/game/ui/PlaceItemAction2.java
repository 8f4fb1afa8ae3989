package game.ui;

public final class PlaceItemAction2 implements Command2 {
    private MenuScreen4 board;
    private final Object target;
    private final int x;
    private final int y;

    PlaceItemAction2(MenuScreen4 board, Object target, int x, int y) {
        this.board = board;
        this.target = target;
        this.x = x;
        this.y = y;
    }

    public final void execute() {
        if (this.target instanceof Item2) {
            MenuScreen4.drawSprite(this.board, (Item2) this.target, this.board.highlight, this.x, this.y);
            return;
        }
        int length = BoardView.tiles.length;
        for (int i = 0; i < length; i++) {
            if (BoardView.tiles[i].posY == ((DataRecord) this.target).posY) {
                MenuScreen4.drawLabel(this.board, MenuScreen4.buildLabel(this.board, i), this.x, this.y);
                return;
            }
        }
    }
}
