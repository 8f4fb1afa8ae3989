/*
 * Plain holder of an option's icon, kind, type, value and screen position.
 */
package game.ui2;

public class DialogOption {
    public int icon;
    public int kind;
    public int type;
    public int value;
    public int x;
    public int y;
}
