/*
 * Brings the player back to the game screen after a reset, with GameMenu.updateItems run only
 * after the screen is shown.
 */
package unnamed;

/**
 * 处理重置操作
 * 逻辑:
 *     1. 发送刷新命令
 *     2. 将玩家的 anchorX 重置为 -1
 *     3. 显示游戏屏幕
 *     4. 重建 GameMenu
 *     5. 显示提示信息
 */
public final class ResetAndShowAction implements Command2 {

    private GameMenu display;

    ResetAndShowAction(GameMenu menu) {
        this.display = menu;
    }

    public final void execute() {
        PacketSender.getInstance().flush();
        ((UiElement) GameCanvas.gameScreen.player).anchorX = -1;
        GameCanvas.gameScreen.show();
        display.updateItems();
        GameCanvas.showMessageQuiet(Messages.get(""));
    }
}
