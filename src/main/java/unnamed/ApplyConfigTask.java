package unnamed;

public final class ApplyConfigTask implements Command2
{

	ApplyConfigTask() {
		super();
	}

	public final void execute() {
        GameWorld.battleDialog = GameWorld.alertB;
        
        // Open the dialog
        GameWorld.battleDialog.start(GameCanvas.gameScreen.player, GameCanvas.gameScreen.target,  GameWorld.alertB.configValue);
    }

}
