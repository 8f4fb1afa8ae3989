/*
 * Calls backspace on the stored text field each time it runs.
 */
package game.ui;

public final class UpdateAction2 implements Command2 {

    private TextField2 field;

    UpdateAction2(TextField2 textField) {
        field = textField;
    }

    @Override
    public final void execute() {
        field.backspace();
    }
}
