/*
 * Allocates the battle screen's raw map grid at the loaded map size and sets load state 2,
 * bracketed by beginUpdate and endUpdate.
 */
package game.ui;

public final class BufferInitializer implements Command2 {

    BufferInitializer(BattleScreen screen) {
    }

    @Override
    public final void execute() {
        MainCanvas.beginUpdate();
        try {
            BattleScreen.rawData = new byte[MapLoader.mapWidth][MapLoader.mapHeight];
            BattleScreen.loadState = 2;
        } catch (Exception e) {
            String message = CipherWorker.decrypt("")
                    + e.toString();
            System.out.println(message);
        }
        // Runs even when allocation fails, so the begin and end calls stay paired.
        MainCanvas.endUpdate();
    }

    public static void initBuffers() {
        new BufferInitializer(MainCanvas.battleScreen).execute();
    }
}
