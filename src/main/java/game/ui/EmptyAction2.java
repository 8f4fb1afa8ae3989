package game.ui;

// Инстанс с пустым кодом
public final class EmptyAction2
implements Command2
{
 

	EmptyAction2(MenuSetupAction menuSetupAction1) 
		{
	    }

	// ничего не делает!	
	public final void execute()
		{
		}

}
