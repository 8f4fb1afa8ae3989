/*
 * Sends the current screen's type code with byte 2 through the battle screen's loader; grid
 * ignored.
 */
package game.ui;

public final class PlayMusicAction implements Command2
{
    PlayMusicAction(final GridScreen grid)
    {
    }

    public final void execute()
    {
        MainCanvas.battleScreen.loader.sendShortByteFlush(MainCanvas.battleScreen.currentScreen.typeCode, (byte) 2);
    }
}
