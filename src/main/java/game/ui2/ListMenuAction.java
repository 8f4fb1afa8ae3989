package game.ui2;

// The action key of the panel's state 5: its command list (twin GridMapScreen's CloseAction, openOptions)
public class ListMenuAction implements Action {
    private ItemGridScreen2 screen;

    public ListMenuAction(ItemGridScreen2 screen) {
        this.screen = screen;
    }

    public void execute() {
        this.screen.buildCommandMenu();
    }
}
