/*
 * A class with no members and no declared interfaces.
 */
package unnamed;

public class InspectAction {
}
