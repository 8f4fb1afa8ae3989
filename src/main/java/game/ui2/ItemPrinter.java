package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ItemPrinter {
    public ItemPrinter(PrintAction a0, ItemRecord a1, int a2, byte a3) {}
    public int execute() { return 0; }
}
