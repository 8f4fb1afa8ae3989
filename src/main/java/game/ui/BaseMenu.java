/*
 * Base class whose only method, clear, is final and does nothing.
 */
package game.ui;

public class BaseMenu {
    public final void clear() {
    }
}
