/*
 * On execute only sends PacketSender's type-five request; the constructor argument is not kept.
 */
package game.ui;

public final class RefreshAction23 implements Command2 {
    RefreshAction23(final ListMenuAction listMenuAction) {
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendTypeFive();
    }
}
