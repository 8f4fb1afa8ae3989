/*
 * Base class whose single method, reset, is a final no-op.
 */
package unnamed;

public class BaseNode {
    public final void reset() {}
}
