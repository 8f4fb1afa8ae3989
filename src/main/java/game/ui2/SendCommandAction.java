/*
 * Action that sends the widget's subtype and the stored command through sendFourFields, with zero
 * in the other two fields.
 */
package game.ui2;

public final class SendCommandAction
implements Action {

    private final Widget2 target;

    private final int command;

    SendCommandAction(ItemGridScreen2 grid, Widget2 widget, int i) {
        target = widget;
        command = i;
    }

    public final void execute() {
        // command is narrowed to a byte, so only its low 8 bits are sent.
        PacketSender.getInstance().sendFourFields(target.subtype, (byte)0, (byte)command, (short)0);
    }
}
