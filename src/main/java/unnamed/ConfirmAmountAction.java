/*
 * Reads the number typed into the field screen's text input and, when it is in range, sends it as
 * a mode 1 target action for the stored level index, then refreshes the screen.
 */
package unnamed;

public final class ConfirmAmountAction implements Command2 {

    private final int index;

    ConfirmAmountAction(OpenMenuAction menu, int index) {
        this.index = index;
    }

    public final void execute() {
        // Text that is not a number makes parseInt throw, and the empty catch drops it without
        // sending.
        try {
            int amount = Integer.parseInt(GameCanvas.fieldScreen.textInput.getText());
            // Valid amounts run from 1 to the level's index minus its level: index 10 with level 4
            // allows 1 to 6.
            if ((amount <= 0) || (amount > BattleCanvas.levels[index].index - BattleCanvas.levels[index].level)) {
                return;
            }
            GameCanvas.gameScreen.controller.sendTargetAction((short) this.index, 1, amount);
            GameCanvas.refreshScreen();
        } catch (Exception e) {
        }
    }
   public int amount;
}
