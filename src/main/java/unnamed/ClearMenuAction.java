package unnamed;

/**
 * 清除覆盖菜单命令
 * 中文: 清除当前显示的覆盖菜单(GameCanvas.overlay设为null)
 * 英文: ClearMenuAction command implementation that clears the current overlay menu by setting GameCanvas.overlay to null.
 */
public final class ClearMenuAction implements Command2 {

    ClearMenuAction() {
    }

    /**
     * 执行清除菜单
     * 中文: 将GameCanvas.overlay设为null隐藏当前覆盖菜单
     * 英文: ClearMenuAction execution method that sets GameCanvas.overlay to null to hide the current overlay menu.
     */
    public final void execute() {
        // 将覆盖菜单设为null隐藏当前菜单
        GameCanvas.overlay = null;
    }
}
