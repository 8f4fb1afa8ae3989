/*
 * Plain pairing of a numeric code with its display name.
 */
package game.ui2;

public final class NamedCode {
    public int code;
    public String name;
}
