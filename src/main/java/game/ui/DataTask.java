/*
 * Command that applies its stored short array to the battle screen, then refreshes the main
 * canvas.
 */
package game.ui;

public final class DataTask implements Command2 {
    private final short[] data;

    DataTask(ConfigData config, short[] data) {
        this.data = data;
    }

    public final void execute() {
        MainCanvas.battleScreen.apply(this.data);
        MainCanvas.refresh();
    }
}
