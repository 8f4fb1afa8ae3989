package game.ui2;

import java.util.Vector;

public final class MenuAction5 implements Action {
    final ChatPanel owner;

    MenuAction5(ChatPanel panel) {
        super();
        this.owner = panel;
    }

    public final void execute() {
        Vector items = new Vector();
        if (ChatPanel.getSelected(this.owner) != 0) {
            items.addElement(new MenuItem(Strings.text(""), new RemoveSelectedAction(this)));
        }
        items.addElement(new MenuItem(Strings.text(""), new ShowDialogAction3(this)));
        GameCanvas.board.setItems(items, 0);
    }
}
