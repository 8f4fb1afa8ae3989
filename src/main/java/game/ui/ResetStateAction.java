package game.ui;

// Sets the selection to 1, moves input from the name field to the
// password field, copies the password field's value into rightButton
// and returns to the menu.
public final class ResetStateAction implements Command2 {
    private LoginScreen screen;

    ResetStateAction(LoginScreen o) {
        screen = o;
    }

    @Override
    public final void execute() {
        screen.selectedIndex = 1;
        screen.nameField.active = false;
        screen.passwordField.active = true;
        ((ActionMenu) screen).rightButton =
            screen.passwordField.value;
        MainCanvas.clearLayer();
    }
}
