/*
 * Base class whose only method, reset, does nothing and is final.
 */
package game.ui2;

public class EmptyBase {

    public final void reset() {
    }

}
