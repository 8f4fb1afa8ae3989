package game.ui;

// The chat menu's close entry: closes the player's tab shown
public class RemoveItemAction5 implements Command2 {
    private OptionsAction menu;

    public RemoveItemAction5(OptionsAction action) {
        menu = action;
    }


    public void execute() {
        ChatScreen.closeTab(menu.owner);
    }
}
