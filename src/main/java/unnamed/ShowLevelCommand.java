/*
 * Sends the level with a zero second byte through the world's controller, logs it to standard
 * output, then refreshes the display.
 */
package unnamed;

public final class ShowLevelCommand implements Command2 {
    private GameWorld owner;
    private final int level;

    ShowLevelCommand(GameWorld world, int level) {
        this.owner = world;
        this.level = level;
    }

    @Override
    public final void execute() {
        this.owner.controller.sendByteByteCommand23(this.level, 0);
        // The level is joined to the second decrypted text before String.valueOf runs, so this is
        // string concatenation, not addition.
        System.out.println(KeyScheduleThread.decrypt("") + String.valueOf(this.level + KeyScheduleThread.decrypt("")));
        GameCanvas.refreshDisplay();
    }
}
