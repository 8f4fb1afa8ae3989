/*
 * Sends the chosen slot with an entry's code, then opens the radar on the current map and takes
 * the map name from messages.
 */
package unnamed;

public final class SelectItemAction4
  implements Command2
{
	private GameWorld screen;
	private final int slot;
	private final short[] codeTable;
	private final int entry;
	private final String[] messages;

	SelectItemAction4(GameWorld screen, int slot, short[] codeTable, int entry, String[] messages)
	{
	  this.screen = screen;
	  this.slot = slot;
	  this.codeTable = codeTable;
	  this.entry = entry;
	  this.messages = messages;
	}

	public final void execute()
	{
	  // codeTable holds three shorts per entry and only the first is sent, so entry 2 reads index
	  // 6.
	  this.screen.controller.sendByteShortValue((byte)this.slot, this.codeTable[(this.entry * 3)]);
	  RadarScreen.getInstance().show();
	  RadarScreen.getInstance().setTarget(this.screen.currentMapId2, 0, 0);
	  GameResources.resetOverlay();
	  GameWorld.mapName = this.messages[this.entry];
	}
}
