/*
 * Action that reads the shop input field as an integer and rejects negatives. It then finds the
 * selected Unit2 in the owning tab's list and refuses when the type's flag-9 check holds or the
 * unit's w is positive. Otherwise it asks for confirmation with a ConfirmAmountAction carrying the
 * unit and the value.
 */
package game.ui2;

import java.util.Vector;

public final class SubmitNumberAction
implements Action {

    private ScheduleAction parent;

    SubmitNumberAction(ScheduleAction schedule) {
        parent = schedule;
    }

    public final void execute() {
        try {
            String text = GameCanvas.shop.field.getText();
            // Null or non-numeric text throws NumberFormatException, so the catch clears the input
            // and shows an error.
            int value = Integer.parseInt(text);
            // Cleared right after parsing, so every later exit leaves the field empty.
            GameCanvas.clearInput();
            if (value < 0) {
                GameCanvas.showDialogSafe(StringTable.decode(""));
                return;
            }

            ScheduleAction schedule = parent;
            // The owner's tab index picks the list and its listIndex picks the unit. A bad index
            // or element type throws into the catch dialog.
            Vector vector = (Vector) TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(parent.owner));
            ScheduleAction schedule2 = parent;
            Unit2 unit = (Unit2) vector.elementAt(parent.owner.listIndex);
            if (Unit2.describe(unit.getTypeDef().enabledFlags[9]) || unit.w > 0) {
                GameCanvas.showDialogSafe(StringTable.decode(""));
                return;
            }

            // The message is a decoded prefix, the value, then a decoded suffix.
            String confirmMsg = new StringBuffer(StringTable.decode("")).append(value).append(StringTable.decode("")).toString();
            GameCanvas.showChoice(confirmMsg, new ConfirmAmountAction(this, unit, value));
        } catch (Exception e) {
            GameCanvas.clearInput();
            GameCanvas.showDialogSafe(StringTable.decode(""));
        }
    }
}
