package unnamed;

/**
 * SetFlagAction — Command2 wrapper that invokes
 * {@code setFlag(x, y, flag)} on the board's controller and then
 * refreshes the view.
 */
public final class SetFlagAction implements Command2 {

    /** The owning GameWorld (carries the controller). */
    private GameWorld board;

    private final int x;

    private final int y;

    private final short flag;

    SetFlagAction(GameWorld board, int x, int y, short flag) {
        this.board = board;
        this.x = x;
        this.y = y;
        this.flag = flag;
    }

    /** Calls FuncScript.setFlag(x, y, flag) and Game.refreshView(). */
    public final void execute() {
        PacketSender controller = this.board.controller;
        controller.sendDividedPosition(this.x, this.y, this.flag);

        GameCanvas.refresh();
    }
}
