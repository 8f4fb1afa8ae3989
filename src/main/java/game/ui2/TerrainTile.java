package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class TerrainTile {
    public boolean enabled;
    public int kind;
    public boolean passable;
    public void assignItem(byte a0) {}
    public void assignItem(int a0) {}
    public void assignSkill(int a0, boolean a1) {}
    public int auxValue() { return 0; }
    public void configure(int a0, boolean a1) {}
    public static void init() {}
    public void setCode(int a0) {}
    public void setValue(int a0) {}
    public int value() { return 0; }
}
