package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class Attribute {
    public int getItemCode() { return 0; }
    public int getKind(boolean a0) { return 0; }
}
