/*
 * Closes the current overlay when executed; the screen passed to the constructor is ignored and
 * not stored.
 */
package unnamed;

/**
 * 清除显示菜单的命令
 * 逻辑:
 *     将GameCanvas.overlay设为null,实际关闭当前显示的菜单
 */
public final class ClearDisplayAction implements Command2 {

    ClearDisplayAction(ScrollingTextScreen screen) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
