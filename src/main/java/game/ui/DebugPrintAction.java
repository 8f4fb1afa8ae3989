package game.ui;

// Prints the item's code, the index and the flag, then runs an
// {@code ApplyItemAction} with them.
public final class DebugPrintAction implements Command2 {
    private final Profile item;
    private final int index;
    private final byte flag;

    DebugPrintAction(MenuScreen4 owner, Profile profile, int i, byte b) {
        item = profile;
        index = i;
        flag = b;
    }

    @Override
    public final void execute() {
        System.out.println(
            item.code + Labels.decode("")
            + index + Labels.decode("") + flag);
        new ApplyItemAction(
            this, item, index, flag)
            .execute();
    }
}
