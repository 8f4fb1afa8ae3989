/*
 * Sends the player's type code with command byte 2 and flushes; the screen argument is ignored.
 */
package game.ui;

public final class SendCommandAction2 implements Command2 {

    SendCommandAction2(MenuScreen4 screen) {
    }

    public final void execute() {
        MainCanvas.battleScreen.loader.sendShortByteFlush(MainCanvas.battleScreen.player.typeCode, (byte) 2);
    }
}
