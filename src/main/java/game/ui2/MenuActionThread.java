package game.ui2;

import java.util.Vector;

public class MenuActionThread implements Action {
    final ItemGridScreen2 owner;
    private int mode;
    private static int delayMs = 45;

    public MenuActionThread(ItemGridScreen2 screen, int mode) {
        this.owner = screen;
        this.mode = mode;
    }

    public void buildMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(Strings.get(""), new MenuActionThread(this.owner, 1)));
        vector.addElement(new MenuItem(Strings.get(""), new MenuActionThread(this.owner, 2)));
        vector.addElement(new MenuItem(new StringBuffer(Strings.get("")).append(delayMs).append(Strings.get("")).toString(),
                new MenuActionThread(this.owner, 3)));
        GameCanvas.board.setItems(vector, 0);
    }

    public void execute() {
        switch (this.mode) {
            case 3:
                GameCanvas.shop.showInput(Strings.get(""), new MenuActionThread(this.owner, 4), 1, 10, true);
                GameCanvas.overlay = GameCanvas.shop;
                break;
            case 4:
                try {
                    int value = Integer.parseInt(GameCanvas.shop.textField.getText());
                    if (value >= 1 && value <= 5000) {
                        delayMs = value;
                        GameCanvas.overlay = null;
                        this.buildMenu();
                    }
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(Strings.get(""));
                }
                break;
            case 1999:
                this.buildMenu();
                break;
        }
    }
}
