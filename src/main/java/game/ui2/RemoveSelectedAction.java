package game.ui2;

// The chat panel's menu on a private tab: closes that tab; the tab before it is shown
public class RemoveSelectedAction implements Action {
    private ChatPanel panel;

    public RemoveSelectedAction(MenuAction5 menuAction5) {
        this.panel = menuAction5.owner;
    }

    public void execute() {
        int index = ChatPanel.getSelected(this.panel);
        ChatPanel.getTabs(this.panel).removeElementAt(index);
        ChatPanel.setSelected(this.panel, index - 1);
        ChatPanel.selectCurrentTabOf(this.panel);
        this.panel.updateLayout();
    }
}
