/*
 * Mutable pair of a numeric id and a name.
 */
package unnamed;

public final class ItemRef {
    public int id;
    public String name;
}
