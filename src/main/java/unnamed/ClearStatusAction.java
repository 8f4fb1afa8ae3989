package unnamed;

/**
 * 清除状态命令
 * 中文: 清除游戏世界当前状态并重置库存标签显示
 * 英文: ClearStatusAction command implementation that clears the currently active state index of the game world
 *       and resets the inventory label text.
 */
public final class ClearStatusAction implements Command2 {

    /**
     * 拥有的游戏世界对象
     * 中文: ClearStatusAction 操作所属的 GameWorld 实例
     * 英文: GameWorld instance owning this ClearStatusAction.
     */
    private GameWorld owner;

    /**
     * 构造函数
     * 中文: 创建 ClearStatusAction 实例并设置其拥有的游戏世界
     * 英文: ClearStatusAction constructor that sets the owning GameWorld this ClearStatusAction belongs to.
     */
    ClearStatusAction(GameWorld game) {
        this.owner = game;
    }

    /**
     * 执行清除状态
     * 中文: 重置游戏世界的状态为默认值并更新库存屏幕标签
     * 英文: ClearStatusAction execution method that resets game world state to default and updates inventory screen label.
     */
    public final void execute() {
        // request -34, as the twins (game.ui ResetStateAction2, game.ui2 ResetHandler) send it
        owner.controller.sendZeroByte34(0);
        // 启用库存数量显示
        InventoryScreen.pendingRefresh = true;
        // 清除库存屏幕的标签显示内容
        InventoryScreen.getInstance().statusText = KeyScheduleThread.decrypt("");
    }
}
