/*
 * Events the display helpers report back to the host application: stop, exit, screen change and
 * errors.
 */
package app.crypto2;

public interface AppCallback {

    public void onStop();

    public void onExit();

    public void onScreenChanged(ChildApp c);

    public void handleError(Throwable t, Object source);
}
