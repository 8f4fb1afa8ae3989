/*
 * Resets the packet sender, activates the radar reporting the screen's facing with zeros, and
 * clears the blink and drag flags.
 */
package game.ui2;

public final class ResetGameAction3 implements Action
{
	private BattleScreen screen;

	ResetGameAction3(BattleScreen battle)
	{
		this.screen=battle;
	}

	public final void execute()
	{
		PacketSender.getInstance().reset();
		RadarView.getInstance().activate();
		RadarView.getInstance().setReport(this.screen.facing,0,0);
		BattleScreen.blinkOn=false;
		BattleScreen.dragging=false;
	}
	}
