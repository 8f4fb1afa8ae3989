/*
 * Base view whose refresh is final and empty, so subclasses cannot override it.
 */
package game.ui;

public class ViewBase {

    public final void refresh() {
    }
}
