package game.ui2;

// A hidden-string call of this package: hands back what it is given (no key, no decoding)
public class MessageText implements Action {
    public static String get(String s) {
        return s;
    }
    private Unit2 unit;

    // a piece's row in the bag's action list: 13 with its id (twins unnamed SendItemCodeAction, game.ui SendItemAction2)
    public MessageText(ItemGridScreen2 screen, Unit2 unit) {
        this.unit = unit;
    }

    public void execute() {
        PacketSender.getInstance().sendIntShort(13, this.unit.xPos);
    }
}
