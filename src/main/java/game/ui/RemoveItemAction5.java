package game.ui;

// The chat menu's close entry: closes the player's tab shown
public class RemoveItemAction5 implements Command2 {
    private OptionsAction menu;

    public RemoveItemAction5(OptionsAction a0) {
        menu = a0;
    }


    public void execute() {
        ChatScreen.closeTab(menu.owner);
    }
}
