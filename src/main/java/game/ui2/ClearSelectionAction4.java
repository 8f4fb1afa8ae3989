/*
 * Clears the canvas overlay; the battle screen argument is ignored.
 */
package game.ui2;

public final class ClearSelectionAction4 implements Action
{
ClearSelectionAction4(BattleScreen screen)
{
	
}
   public final void execute()
   {
	   GameCanvas.overlay = null;   
   }
}
