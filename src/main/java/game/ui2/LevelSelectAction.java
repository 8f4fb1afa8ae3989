/*
 * Selecting a level sends that level's three shorts, activates the radar view, clears the strip
 * image and shows the level's name as status text; the screen argument is not kept.
 */
package game.ui2;

public final class LevelSelectAction
    implements Action
{

    private final short levelData[];
    private final int index;
    private final String levelNames[];

    LevelSelectAction(BattleScreen p, short data[], int idx, String names[])
    {
        levelData = data;
        index = idx;
        levelNames = names;
    }

    @Override
    public final void execute()
    {
        // levelData holds three shorts per level, so index 2 reads entries 6, 7 and 8, and names
        // is indexed by the same index.
        short second = levelData[index * 3 + 1];
        short third = levelData[index * 3 + 2];
        PacketSender.getInstance().sendShortsTriple(levelData[index * 3], second, third);
        RadarView.getInstance().activate();
        GameAssets.clearStripImage();
        BattleScreen.statusText = levelNames[index];
    }
}
