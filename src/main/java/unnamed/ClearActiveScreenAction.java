/*
 * Closes whatever overlay screen is showing by dropping GameCanvas.overlay to null.
 */
package unnamed;

/**
 * 清除當前覆蓋畫面命令
 */
public final class ClearActiveScreenAction implements Command2 {

    ClearActiveScreenAction() {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
