/*
 * Command that hands its stored link to the platform, waits half a second, then closes the
 * application.
 */
package unnamed;

import app.midlet.MainMidlet;
import app.crypto2.ChildApp;

public final class PlatformLinkAction implements Command2
{
    private final String url;
    
    public final void execute() {
        try {
            ((ChildApp)MainMidlet.instance).platformRequest(this.url);
            // Any failure in the request or the wait is ignored, and the application closes in
            // every case.
            Thread.sleep(500L);
        }
        catch (Exception ex) {}
        ((ChildApp)MainMidlet.instance).notifyDestroyed();
    }
    
    PlatformLinkAction(final KeyTableSource keyTableSource, final String url) {
        this.url = url;
    }
}
