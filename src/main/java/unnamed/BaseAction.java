/*
 * Base class whose execute has no body and, being final, cannot be overridden.
 */
package unnamed;

public class BaseAction {
    public final void execute() {
    }
}
