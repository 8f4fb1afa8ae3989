/*
 * Asks for confirmation about the current target and, on accept, hands this command and that
 * sprite to SelectEntryAction.
 */
package unnamed;

/**
 * 打开确认对话框的操作
 * 
 *     1. 获取目标
 *     2. 如果目标存在并且具有badge，则显示确认对话框
 *     3. 否则什么也不做
 */
public final class OpenDialogAction implements Command2 {

    final GameWorld screen;

    OpenDialogAction(GameWorld game) {
        this.screen = game;
    }

    public final void execute() {
        CountdownSprite sprite;
        // Returns early when there is no target or its badge is null; the cast assumes the target
        // is a CountdownSprite.
        if ((screen.target == null
                || (sprite = (CountdownSprite) screen.target).badge == null)) {
            return;
        }
        GameCanvas.showConfirm(KeyScheduleThread.decrypt(""), new SelectEntryAction(this, sprite));
    }
}
