/*
 * Command that sends one stage's three shorts through PacketSender, shows the radar screen, resets
 * the asset cache and sets the battle title to the stage's name.
 */
package game.ui;

public final class SelectStageAction implements Command2 {

    private final short[] positions;
    private final int stageIndex;
    private final String[] stageNames;

    SelectStageAction(BattleScreen screen, short[] pos, int index, String[] names) {
        positions=pos;
        stageIndex=index;
        stageNames=names;
    }

    @Override
    public final void execute() {
        // each stage takes three entries in the positions table
        short second = positions[stageIndex*3+1];
        short third = positions[stageIndex*3+2];
        // For stageIndex 2 this sends entries 6, 7 and 8; stageNames is indexed by stageIndex
        // directly.
        PacketSender.getInstance().sendResetAndShorts(positions[stageIndex*3],second,third);
        RadarScreen.getInstance().show();
        GameAssets.resetCache();
        BattleScreen.title=stageNames[stageIndex];
    }
}
