/*
 * Action that ends the application by calling notifyDestroyed on the running midlet instance, cast
 * to ChildApp.
 */
package game.ui2;

import app.crypto2.ChildApp;
import app.sms.MainMidlet;

public final class ExitAction3 implements Action {

    ExitAction3(ItemListMenu list) {
        // list reference is ignored
    }

    @Override
    public final void execute() {
        ((ChildApp) MainMidlet.instance).notifyDestroyed();
    }
}
