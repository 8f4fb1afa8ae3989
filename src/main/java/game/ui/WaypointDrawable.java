package game.ui;

// the avatar picker's drawing on the dialog (DialogScreen.drawable, which nothing reads): the rows and the chosen one
public class WaypointDrawable {
    public short[][] rows;
    public int index;
    public WaypointDrawable(MainMenuScreen screen, short[][] rows, int index) {
        this.rows = rows;
        this.index = index;
    }
}
