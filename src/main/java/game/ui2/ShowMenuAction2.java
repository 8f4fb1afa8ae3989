package game.ui2;

// The crafting screen's centre key; its list is the screen that made it (StateUpdateCommand and ReloadAction read it)
public class ShowMenuAction2 implements Action {
    final ItemListScreen list;

    public ShowMenuAction2(ItemListScreen list) {
        this.list = list;
    }
    public void execute() {}
}
