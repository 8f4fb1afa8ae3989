/*
 * Runs the action that ChatPanel.getBackground returns for the owner of the held menu action.
 */
package game.ui2;

public final class ShowDialogAction3 implements Action 
{private MenuAction5 owner;
        
		ShowDialogAction3(MenuAction5 action) 
        {
			this.owner = action;
		}
        
		public final void execute() 
        {
			ChatPanel.getBackground(owner.owner).execute();
		}
	}
