/*
 * The static shake method finds the player actor and adds four floating texts 30 pixels above its
 * origin, each with a different pair of plus or minus one values, pausing with GameUtil.sleep(45)
 * between them and blocking the caller meanwhile. run returns without doing anything and execute
 * is empty.
 */
package game.ui;

/**
 * Shows the same floating text around the player in four directions,
 * with short pauses in between.
 */
public class ShakeEffect2 extends Thread implements Command2
{
    @Override
    public final void run()
    {
    	if ( SunScreen.showingHints ) return;
    }
    
    @Override
    public final void execute() {}
    
    public static void shake()
    {
        Actor player = (Actor)MainCanvas.battleScreen.findEntity(MainCanvas.battleScreen.player.typeCode);
        
        MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt(""), 3, player.originX, player.originY - 30, -1, 1);
        GameUtil.sleep(45);
        MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt(""), 3, player.originX, player.originY - 30, 1, -1);
        GameUtil.sleep(45);
        MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt(""), 3, player.originX, player.originY - 30, -1, -1);
        GameUtil.sleep(45);
        MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt(""), 3, player.originX, player.originY - 30, 1, 1);
    }
}
