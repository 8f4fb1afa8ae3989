/*
 * A command bound to one entry of a BattleScreen list. It sends the entry's kind byte and offset
 * through the screen's font object, then switches to the radar screen targeting the screen's
 * chapter. Finally it resets the asset cache and sets the battle title to the entry's title.
 */
package game.ui;

public final class SelectItemAction5 implements Command2 {
    private BattleScreen screen;
    private final int kind;
    private final short[] offsets;
    private final int index;
    private final String[] titles;

    SelectItemAction5(BattleScreen screen, int kind, short[] offsets, int index, String[] titles) {
        this.screen = screen;
        this.kind = kind;
        this.offsets = offsets;
        this.index = index;
        this.titles = titles;
    }

    public final void execute() {
        // offsets holds three shorts per entry, and only the first of each triple is sent; for
        // index 2 that is offsets[6].
        screen.font.sendByteShort((byte) kind, (int) offsets[index * 3]);
        RadarScreen.getInstance().show();
        RadarScreen.getInstance().setTarget(screen.chapter, 0, 0);
        GameAssets.resetCache();
        BattleScreen.title = titles[index];
    }
}
