package game.ui2;

// A locked piece's row in the bag's action list: 12 with its id (twins unnamed SendItemAction2, game.ui UseItemAction)
public class UnlockAction implements Action {
    private final Unit2 unit;

    public UnlockAction(ItemGridScreen2 screen, Unit2 unit) {
        this.unit = unit;
    }

    public void execute() {
        PacketSender.getInstance().sendIntShort(12, this.unit.xPos);
    }
}
