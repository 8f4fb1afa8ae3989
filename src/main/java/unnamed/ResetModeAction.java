/*
 * Sets selected to 1 and moves focus from the name field to the password field. The right item
 * becomes the password editor model, and the overlay is cleared.
 */
package unnamed;

public final class ResetModeAction implements Command2
{
    private LoginScreen screen;

	ResetModeAction(LoginScreen login)
	{
		this.screen = login;
	}

	@Override
	public final void execute()
	{
		this.screen.selected = 1;
		this.screen.nameField.focused = false;
		this.screen.passwordField.focused = true;
		this.screen.rightItem = this.screen.passwordField.editorModel;
		GameCanvas.clearOverlay();
	}
}
