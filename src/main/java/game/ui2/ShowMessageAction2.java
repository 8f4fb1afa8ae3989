/*
 * Action that shows a dialog built from lookup texts, the stored message and the loader's user
 * field text.
 */
package game.ui2;

public final class ShowMessageAction2 implements Action {

    private final String message;

    ShowMessageAction2(Screen screen, String message) {
        this.message = message;
    }

    public final void execute() {
        // The user field is read when the action runs, so the dialog shows its current contents.
        GameCanvas.showDialogSafe(new StringBuffer(TextTable.lookup("")).append(this.message).append(TextTable.lookup("")).append(GameCanvas.loader.userField.getText()).append(TextTable.lookup("")).toString());
    }

}
