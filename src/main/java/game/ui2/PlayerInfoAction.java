package game.ui2;

import app.secure.ui.CipherWorker;

public class PlayerInfoAction implements Action {
    private final ItemGridScreen2 owner;
    private final Palette item;
    private final int index;

    public PlayerInfoAction(ItemGridScreen2 screen, Palette palette, int value) {
        this.owner = screen;
        this.item = palette;
        this.index = value;
    }

    // a button of the category grid: its name, its note and its count shown beside its cell (twin LabelPainter)
    public void execute() {
        String label = Unit2.joinWithPrefix(this.item.label, CipherWorker.decrypt("")) + Unit2.joinWithPrefix(this.item.caption, CipherWorker.decrypt(""))
                + Unit2.joinWithPrefix(CipherWorker.decrypt("") + this.item.count + (this.item.tintBlue == 0 ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), CipherWorker.decrypt(""));
        ItemGridScreen2.showTextAt(this.owner, label, (this.index % this.owner.columns) * 18, (this.index / this.owner.columns) * 18);
    }
}
