/*
 * Declares no members and implicitly extends only Object.
 */
package unnamed;

public class InfoPanel {
}
