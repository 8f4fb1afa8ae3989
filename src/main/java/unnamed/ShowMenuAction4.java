/*
 * Requests type list 0 with no extra argument, then clears the overlay; the GameWorld argument is
 * never stored.
 */
package unnamed;

/**
 * 逻辑:
 *     1. 发送类型列表命令
 *     2. 重置游戏画布状态
 */
public final class ShowMenuAction4 implements Command2 {

    ShowMenuAction4(GameWorld game) {
    }

    public final void execute() {
        PacketSender.getInstance().sendTypeList(0, null);
        GameCanvas.clearOverlay();
    }
}
