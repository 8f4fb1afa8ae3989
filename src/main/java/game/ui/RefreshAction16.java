/*
 * Command that clears the canvas's active layer; the config argument is ignored.
 */
package game.ui;

public final class RefreshAction16 implements Command2 {

    RefreshAction16(ConfigData config) {
    }


    public final void execute() {
        MainCanvas.clearLayer();
    }
}
