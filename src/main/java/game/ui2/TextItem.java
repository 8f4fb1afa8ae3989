/*
 * Holds an index, text and count. The constructor ignores its fourth argument.
 */
package game.ui2;

public final class TextItem {

    public int index = -1;
    public String text = "";
    public int count;

    public TextItem(int index, String text, int count,int extra) {
        this.index = index;
        this.text = text;
        this.count = count;
    }
}
