/*
 * Command that hands its URL to the platform, waits half a second and then ends the application.
 */
package game.ui;

import app.crypto2.ChildApp;
import app.main.GameMidlet;

public final class UrlExitAction implements Command2 {
	private final String url;

	/**
	 * The config argument is not stored; only the address is kept.
	 */
	UrlExitAction(final ConfigData config, final String address) {
		url = address;
	}

	@Override
	public final void execute() {
		// Any failure of the request or the wait is swallowed, so the application is still
		// destroyed.
		try {
			((ChildApp) GameMidlet.instance).platformRequest(url);
			Thread.sleep(500L);
		} catch (final Exception ignored) {
		}
		((ChildApp) GameMidlet.instance).notifyDestroyed();
	}
}
