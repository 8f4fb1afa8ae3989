package unnamed;

import java.util.Vector;

public final class MenuBuilderTask extends InspectAction implements Command2
{

	private final int tier;

	MenuBuilderTask(InventoryScreen invScreen, int level) {
		super();
		tier = level;
	}

	@Override
	public final void execute() {
         Vector options = new Vector();
        
        // Create menu items with level action
        for (int i = 0; i < 5; i++) {
            String label = KeyScheduleThread.decrypt("") + (1 + i * 2);
            SetLevelAction2 action = new SetLevelAction2(this, i, tier);
            MenuItem item = new MenuItem(label, action);
            options.addElement(item);
        }
        
        GameCanvas.musicPlayer.showOptions(options, 2);
    }
}
