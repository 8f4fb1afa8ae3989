/*
 * Arms the aim screen by calling AimScreen.setArmed with true.
 */
package game.ui2;

public final class SetFlagAction2 implements Action
{
	private AimScreen screen;

	SetFlagAction2(AimScreen aim)
	{
		this.screen = aim;
	}

	public final void execute()
	{
		AimScreen.setArmed(screen, true);
	}
}
