/*
 * Action that sends the build menu's panel id through sendByte4, reading it at execute time.
 */
package game.ui2;

public final class SelectItemAction
implements Action {

    private BuildMenuAction menu;

    SelectItemAction(BuildMenuAction buildMenu) {
        menu = buildMenu;
    }

    public final void execute() {
        PacketSender.getInstance().sendByte4(menu.panel.id);
    }
}
