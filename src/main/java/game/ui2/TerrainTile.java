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
    public void assignItem(byte code) { assignItem((int) code); }
    public void assignItem(int value) {
        kind = 2;
        item = value;
    }
    public void assignSkill(int value, boolean flag) {
        kind = 1;
        skill = value;
        // the record store keeps the highlight as passable (RecordStoreHelper.saveTable)
        enabled = passable = flag;
    }
    public int auxValue() { return kind == 2 ? item : skill; }
    public void configure(int value, boolean flag) { assignSkill(value, flag); }
    public static void init() {}
    public int value() { return skill; }
}
