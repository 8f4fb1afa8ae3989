/*
 * Asks the platform to open the stored URL, waits half a second, then ends the MIDlet. Errors from
 * the request or the wait are ignored, and the exit still happens.
 */
package game.ui2;

import app.crypto2.ChildApp;
import app.sms.MainMidlet;

public final class UrlOpenAction implements Action
{
    private final String url;
    
    UrlOpenAction(final Screen screen, final String url) {
        this.url = url;
    }
    
    @Override
    public final void execute() {
        try {
            ((ChildApp)MainMidlet.instance).platformRequest(this.url);
            Thread.sleep(500L);
        }
        catch (Exception ex) {}
        ((ChildApp)MainMidlet.instance).notifyDestroyed();
    }
}
