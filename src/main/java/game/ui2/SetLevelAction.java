package game.ui2;

/**
 * Sends the chosen level value and stores it on the item grid screen.
 */
public final class SetLevelAction implements Action {

    /** Level id. */
    private final int levelId;
    /** Chosen value. */
    private final int value;

    SetLevelAction(BattleScreen screen, int levelId, int value) {
        this.levelId = levelId;
        this.value = value;
    }

    @Override
    public final void execute() {
        System.out.println((short) levelId + Strings.text("") + value);
        PacketSender.getInstance().sendBytePair((short) levelId, value);
        ItemGridScreen2.getInstance().selectedLevel = value;
    }
}
