package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class DialogOption {
    public int icon;
    public int kind;
    public int type;
    public int value;
    public int x;
    public int y;
}
