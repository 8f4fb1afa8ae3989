/*
 * An Actor2 subclass that adds nothing of its own to its parent.
 */
package unnamed;

public class TheLand extends Actor2 {
}
