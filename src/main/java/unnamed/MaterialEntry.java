/*
 * An ItemKind subtype that adds no members.
 */
package unnamed;

public class MaterialEntry extends ItemKind {
}
