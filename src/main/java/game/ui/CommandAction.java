package game.ui;

// The select key on the item page's kind-2 cells (MenuScreen4.buildMenu): the amount box (MenuScreen4.openTradeMenu;
// the twin unnamed DelegateAction2 opens the same box)
public class CommandAction implements Command2 {
    private MenuScreen4 screen;

    public CommandAction(MenuScreen4 screen) {
        this.screen = screen;
    }

    public void execute() {
        MenuScreen4.openTradeMenu(this.screen);
    }
}
