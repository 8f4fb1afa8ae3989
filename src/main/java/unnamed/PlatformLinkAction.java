package unnamed;

public final class PlatformLinkAction implements Command2
{
    private final String url;
    
    public final void execute() {
        try {
            ((Platform.ChildApp)MainMidlet.runtime.midlet).platformRequest(this.url);
            Thread.sleep(500L);
        }
        catch (Exception ex) {}
        ((Platform.ChildApp)MainMidlet.runtime.midlet).notifyDestroyed();
    }
    
    PlatformLinkAction(final KeyTableSource keyTableSource, final String url) {
        this.url = url;
    }
}
