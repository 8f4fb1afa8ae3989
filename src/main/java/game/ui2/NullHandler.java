/*
 * Its handle method has an empty body, so calling it has no effect.
 */
package game.ui2;

public class NullHandler {

    public final void handle() {
    }
}
