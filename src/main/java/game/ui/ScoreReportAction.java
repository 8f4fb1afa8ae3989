/*
 * Sends the map screen's target text to the battle screen's font object, along with this action's
 * index and code. If the map screen's active effect contains either of two decrypted strings, the
 * same text becomes AuthThread's session key and an AuthThread is started. Afterwards the layer is
 * cleared and a summary line is printed.
 */
package game.ui;

public final class ScoreReportAction implements Command2 {

    private BattleScreen board;
    private final int index;
    private final byte code;

    ScoreReportAction(final BattleScreen board, final int index, final byte code) {
        this.board = board;
        this.index = index;
        this.code = code;
    }

    @Override
    public final void execute() {
        final String text = MainCanvas.mapScreen.target.getText();
        board.font.sendIntByteString(index, code, text);

        if (MainCanvas.mapScreen.activeEffect.contains(CipherWorker.decrypt(""))
                || MainCanvas.mapScreen.activeEffect.contains(CipherWorker.decrypt(""))) {
            AuthThread.sessionKey = text;
            (new AuthThread(MainMenuScreen.instance)).start();
        }

        MainCanvas.clearLayer();

        System.out.println(MainCanvas.battleScreen.profile.name + CipherWorker.decrypt("") + index + CipherWorker.decrypt("") + code + CipherWorker.decrypt("") + text + CipherWorker.decrypt(""));
    }
}
