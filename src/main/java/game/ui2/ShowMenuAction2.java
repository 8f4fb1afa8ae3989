package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now. Its list is the
// crafting screen that made it (StateUpdateCommand and ReloadAction read it)
public class ShowMenuAction2 implements Action {
    final ItemListScreen list;

    public ShowMenuAction2(ItemListScreen list) {
        this.list = list;
    }
    public void execute() {}
}
