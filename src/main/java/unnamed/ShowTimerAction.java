package unnamed;

public final class ShowTimerAction
implements Command2 {
    ShowTimerAction(GameMapScreen gameMapScreen) {
        this.screen = gameMapScreen;
    }

    public final void execute() {
        if (GameMapScreen.currentUnit.groupTable != null) {
            // remaining minutes = duration - elapsed minutes
            GameMapScreen.showPopup(this.screen, new StringBuffer(String.valueOf(Unit.formatParts(GameMapScreen.currentUnit.groupTable.name, StringDecoder.decode("")))).append(Unit.formatParts(new StringBuffer(StringDecoder.decode("")).append(((TimedGroupTable)GameMapScreen.currentUnit.groupTable).duration - (System.currentTimeMillis() - GameMapScreen.currentUnit.groupTable.startTime) / 60000L).append(StringDecoder.decode("")).toString(), StringDecoder.decode(""))).toString(), 80, 120);
        }
    }

    private GameMapScreen screen;
}
