/*
 * Action that sends 10 with the unit's xPos through the packet sender; the screen argument is not
 * kept.
 */
package game.ui2;

public final class PlayAction implements Action {

    private final Unit2 game;

    PlayAction(ItemGridScreen2 screen, Unit2 unit) {
        game = unit;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendIntShort(10, game.xPos);
    }
}
