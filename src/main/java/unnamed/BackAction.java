/*
 * Sends the stored login screen back a step by calling its goBack.
 */
package unnamed;

public final class BackAction implements Command2 {
    private LoginScreen backTarget;

    BackAction(LoginScreen screen) {
        this.backTarget = screen;
    }

    public final void execute() {
        this.backTarget.goBack();
    }
}
