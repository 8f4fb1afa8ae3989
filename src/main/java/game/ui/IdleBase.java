/*
 * Base class whose final onIdle hook does nothing when called.
 */
package game.ui;

public class IdleBase {

    public final void onIdle() {
    }
}
