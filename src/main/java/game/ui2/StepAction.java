package game.ui2;

public final class StepAction
implements Action {
    private BattleScreen owner;
    private final int x;
    private final byte direction;
    private final int y;

    StepAction(BattleScreen owner, int x, byte direction, int y) {
        this.owner = owner;
        this.x = x;
        this.direction = direction;
        this.y = y;
    }

    @Override
    public final void execute() {
        this.owner.network.sendShortByteByte(this.x, this.direction, this.y);
        System.out.println(Strings.text("") + this.x + Strings.text("") + this.direction + Strings.text("") + this.y);
    }
}
