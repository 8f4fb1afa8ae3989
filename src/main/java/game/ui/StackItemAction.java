package game.ui;

public final class StackItemAction implements Command2 {
    private MenuScreen4 board;
    private final Profile item;

    StackItemAction(MenuScreen4 board, Profile item) {
        this.board = board;
        this.item = item;
    }

    public final void execute() {
        this.item.count--;
        if (this.item.count <= 0) {
            this.board.extraItems.removeElement(this.item);
        }
        boolean found = false;
        int size = this.board.altItems.size();
        for (int i = 0; i < size; i++) {
            Profile profile = (Profile) this.board.altItems.elementAt(i);
            if (profile.code == this.item.code) {
                profile.count++;
                found = true;
                break;
            }
        }
        if (!found) {
            Profile added = new Profile(this.item.code);
            added.count = 1;
            this.board.altItems.addElement(added);
        }
        this.board.setFocusIndex(-1);
    }
}
