/*
 * shake shows a popup four times, 30 pixels above the player's current target, waiting 45 ms
 * between them. Each popup gets a different pair of ±1 values in its last two arguments, so the
 * four cover every sign combination.
 */
package unnamed;

public class ShakeThread extends Thread implements Command2
{

	@Override
	public final void execute()
	{
		
	}
	
    @Override
    public final void run() 
    {
    	if (GameOverlay.messageMode)
    	{
    		return;
    	}
    }
    
    public static void shake()
    {
    	// The target is looked up by the player's targetId and cast to GameState.
    	GameState target = (GameState)GameCanvas.gameScreen.findTargetById(GameCanvas.gameScreen.player.targetId);

        GameCanvas.gameScreen.addPopup(CipherTableWorker.decryptString(""), 3, target.posX, target.posY - 30, -1, 1);
        GameUtil.sleep(45L);
        GameCanvas.gameScreen.addPopup(CipherTableWorker.decryptString(""), 3, target.posX, target.posY - 30, 1, -1);
        GameUtil.sleep(45L);
        GameCanvas.gameScreen.addPopup(CipherTableWorker.decryptString(""), 3, target.posX, target.posY - 30, -1, -1);
        GameUtil.sleep(45L);
        GameCanvas.gameScreen.addPopup(CipherTableWorker.decryptString(""), 3, target.posX, target.posY - 30, 1, 1);
    	
    }
}
