/*
 * Applies a stored column and level to the matching cell of the current level in
 * BattleCanvas.cells, logs the three values, then calls RecordStoreUtil.saveSettings.
 */
package unnamed;

public final class SetLevelAction2 implements Command2
{
    private final int column;
    private final int level;

    SetLevelAction2(InspectAction testscreen, int i, int j)
    {
        column = i;
        level = j;
    }

    @Override
    public final void execute()
    {
        BattleCanvas.cells[Images.currentLevelIndex][column].showIndex((byte) (level));
        System.out.println((new StringBuffer()).append(Images.currentLevelIndex).append(Labels.decryptString("")).append(column).append(Labels.decryptString("")).append(level).toString());
        RecordStoreUtil.saveSettings();
    }
}
