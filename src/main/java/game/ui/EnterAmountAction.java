/*
 * Reads a number from the canvas input field and, if it fits the free stock room for the stored
 * item index, requests that amount and closes the input layer.
 */
package game.ui;

public final class EnterAmountAction implements Command2 {
    private final int itemIndex;

    EnterAmountAction(ItemListScreen screen, int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public final void execute() {
        try {
            int amount;
            // Accepted amounts run from 1 to limit minus amount; a limit of 10 with 7 held accepts
            // 1 to 3.
            if ((amount = Integer.parseInt(MainCanvas.input.field.getText())) <= 0
                    || amount > BoardView.stocks[this.itemIndex].limit - BoardView.stocks[this.itemIndex].amount) {
                return;
            }
            MainCanvas.battleScreen.commands.requestItem((short) this.itemIndex, 1, amount);
            MainCanvas.clearLayer();
        }
        catch (Exception e) {
            // input that is not a number is ignored
        }
    }
}
