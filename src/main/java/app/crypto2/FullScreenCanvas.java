/*
 * Base for screens that turn on full-screen mode as soon as they are built.
 */
package app.crypto2;

public class FullScreenCanvas extends Settings {
    protected FullScreenCanvas() {
        super.setFullScreenMode(true);
    }
}
