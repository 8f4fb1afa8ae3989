/*
 * Command that flushes PacketSender, shows RadarScreen targeted at the session's chapter with zero
 * offsets, then clears BattleScreen's active and pending flags.
 */
package game.ui;

public final class SessionAction
implements Command2 
{
    private BattleScreen session;
    
    SessionAction(final BattleScreen session) { this.session = session; }
    
	public final void execute()
		{
			PacketSender.getInstance().flush();
			RadarScreen.getInstance().show();
			RadarScreen.getInstance().setTarget(this.session.chapter, 0, 0);
			BattleScreen.active = false;
			BattleScreen.pending = false;
		}
}
