package unnamed;

// Sends the level as a short command and prints it.
public final class SetLevelAction implements Command2 {
    private final int level;

    SetLevelAction(GameWorld gameWorld, int level) {
        this.level = level;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendShortCommand5((short) this.level);
        System.out.println((short) this.level);
    }
}
