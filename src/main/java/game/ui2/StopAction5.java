package game.ui2;

/**
 * Stops the login screen by calling {@link LoginScreen#stop()}.
 */
public final class StopAction5 implements Action {

	private LoginScreen screen;

	/**
	 * Creates a stop action.
	 *
	 * @param loginScreen the login screen to stop
	 */
	StopAction5(LoginScreen loginScreen) {
		this.screen = loginScreen;
	}

	/** Stops the login screen. */
	public final void execute() {
		this.screen.stop();
	}
}
