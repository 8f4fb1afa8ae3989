package unnamed;

/**
 * Base class with an empty final {@link #refresh()} method.
 */
public class ScreenBase {

    public final void refresh() {
    }
}
