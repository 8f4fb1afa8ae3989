/*
 * Keeps a name and password for a login that runs later. run waits half a second, shows the
 * status, resets the connection and sends the login handshake with the midlet's user agent, then
 * clears the world's loading flag. The constructor stores the newest instance in a static, which
 * getInstance returns until clearStatics.
 */
package unnamed;

import app.midlet.MainMidlet;

public final class DeferredNotifier implements Runnable {
    public final String userName;
    public final String password;
    public static DeferredNotifier instance;

    DeferredNotifier(LoginScreen screen, String name, String secret) {
        this.userName = name;
        this.password = secret;
        instance = this;
    }

    public static DeferredNotifier getInstance() {
        return instance;
    }

    public final void run() {
        try {
            // An interrupt only shortens the wait; the login still goes ahead.
            Thread.sleep(500L);
        } catch (InterruptedException interruptedException) {
            // empty catch block
        }
        GameCanvas.showStatus();
        PacketSender.getInstance().resetConnection();
        PacketSender.getInstance().sendLoginHandshake(this.userName, this.password, MainMidlet.instance.userAgent);
        GameWorld.loading = false;
    }

    public static void initStatics() {
    }

    public static void clearStatics() {
        instance = null;
    }

    static {
        Loader.registerClass(99);
        initStatics();
    }
}
