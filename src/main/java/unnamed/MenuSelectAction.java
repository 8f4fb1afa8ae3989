/*
 * Each execution either leaves a pending confirmation, restoring the centre button, clearing the
 * right panel and blanking the message, or, when not confirming, runs onEnter and then the menu's
 * own handler.
 */
package unnamed;

/**
 * 处理菜单选择操作
 * 逻辑:
 *     1. 根据确认状态执行不同的操作
 *     2. 在确认模式下，退出确认模式并恢复按钮和提示
 *     3. 在非确认模式下，刷新信息并执行处理命令
 */
public final class MenuSelectAction implements Command2 {

    private ItemList menu;

    MenuSelectAction(ItemList slotMenu) {
        this.menu = slotMenu;
    }

    public final void execute() {
        if (menu.confirming) {
            // 处理确认取消操作
            menu.confirming = false;
            ((MainCanvas) menu).centerItem = menu.secondButton;
            menu.rightPanel.reset();
            // Replaced with one empty line rather than null or an empty array.
            menu.messageLines = new String[]{""};
            // Modes 5 and 6 restore different left buttons; any other mode leaves leftItem as it
            // was.
            if (menu.mode == 5) {
                ((MainCanvas) menu).leftItem = menu.infoButton;
            } else if (menu.mode == 6) {
                ((MainCanvas) menu).leftItem = menu.thirdButton;
            }
        } else {
            menu.onEnter();
            menu.handler.execute();
        }
    }
}
