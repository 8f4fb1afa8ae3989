/*
 * Reads a number from the map screen's text field and, when it lies strictly between the range's
 * minCount and maxCount, asks for confirmation through a SlotCommand; otherwise it shows a bounds
 * message.
 */
package game.ui;

public final class CellSelectAction implements Command2 {
    final ScheduleAction owner;
    private final Item2 range;

    CellSelectAction(ScheduleAction scheduleAction, Item2 item2) {
        owner = scheduleAction;
        range = item2;
    }

    public final void execute() {
        try {
            String text;
            int index = Integer.parseInt(text = MainCanvas.mapScreen.textField.getText());
            MainCanvas.clearLayer();
            // Both bounds are exclusive: with minCount 0 and maxCount 10 only 1 to 9 pass; index <
            // 0 matters only when minCount is negative.
            if (index < 0 || index <= range.minCount || index >= range.maxCount) {
                MainCanvas.showTextIfAllowed(new StringBuffer(Strings.lookup("")).append(range.minCount).append(Strings.lookup("")).append(range.maxCount).toString());
                return;
            }

            MainCanvas.showChoice(new StringBuffer(Strings.lookup("")).append(range.getTemplate().name).append(Strings.lookup("")).append(index).append(Strings.lookup("")).toString(), new SlotCommand(this, index));
            return;
        } catch (Exception e) {
            MainCanvas.clearLayer();
            MainCanvas.showTextIfAllowed(Strings.lookup(""));
            return;
        }
    }
}
