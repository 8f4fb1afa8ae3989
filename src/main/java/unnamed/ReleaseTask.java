/*
 * Each execute empties the login screen's fields through its clearFields method.
 */
package unnamed;

public final class ReleaseTask implements Command2 {
    private LoginScreen screen;

    ReleaseTask(LoginScreen loginScreen) {
        this.screen = loginScreen;
    }

    public final void execute() {
        this.screen.clearFields();
    }
}
