package game.ui2;

// A slot of the action bar (PathFollower.slots): empty, a skill (its id, highlighted or not) or an item; the action
// keys use the slots of the active row, the record store keeps them (kind, value, highlight).
public class TerrainTile {
    public boolean enabled;
    // -1 empty, 1 a skill, 2 an item
    public int kind = -1;
    public boolean passable;
    private int skill;
    private int item;
    public void assignItem(byte a0) { assignItem((int) a0); }
    public void assignItem(int a0) {
        kind = 2;
        item = a0;
    }
    public void assignSkill(int a0, boolean a1) {
        kind = 1;
        skill = a0;
        // the record store keeps the highlight as passable (RecordStoreHelper.saveTable)
        enabled = passable = a1;
    }
    public int auxValue() { return kind == 2 ? item : skill; }
    public void configure(int a0, boolean a1) { assignSkill(a0, a1); }
    public static void init() {}
    public void setCode(int a0) {}
    public void setValue(int a0) {}
    public int value() { return skill; }
}
