package unnamed;

/**
 * Sends the selected level entry with its coordinates, shows the radar
 * screen and sets the current map name.
 */
public final class LevelSelectAction implements Command2 {

    private final short[] levelData;
    private final int levelIndex;
    private final String[] levelNames;

    LevelSelectAction(GameWorld owner, short[] levelData, int index, String[] levelNames) {
        this.levelData = levelData;
        this.levelIndex = index;
        this.levelNames = levelNames;
    }

    @Override
    public final void execute() {

        short x = levelData[levelIndex * 3 + 1];
        short y = levelData[levelIndex * 3 + 2];

        PacketSender.getInstance().sendMapUpdate(levelData[levelIndex * 3], x, y);
        RadarScreen.getInstance().show();

        GameResources.refreshCaches();

        GameWorld.mapName = levelNames[levelIndex];
    }
}
