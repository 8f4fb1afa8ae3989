/*
 * Plain data holder; the constructor ignores its screen argument and sets name, description and a
 * one-entry options array to empty strings.
 */
package game.ui2;

public final class RecordData {

    public int count;

    public int id;

    public String name;

    public short level;

    public String[] options;

    public String description;

    public RecordData(ItemMenuScreen2 screen) {
        name = "";
        options = new String[] { "" };
        description = "";
    }
}
