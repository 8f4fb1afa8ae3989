package unnamed;

import java.util.Vector;

public final class MenuBuilderCommand implements Command2 {
    final GameWorld session;

    MenuBuilderCommand(GameWorld world) {
        this.session = world;
    }

    public final void execute() {
        Vector items;
        (items = new Vector()).addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new MenuCommandA(this)));
        items.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new ShowBalanceAction(this)));
        items.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new BuyConfirmAction(this)));
        GameCanvas.musicPlayer.showOptions(items, 3);
    }
}
