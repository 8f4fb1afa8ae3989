package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class MapTile extends Widget {

    private final short[][] tiles;
    private final int index;

    MapTile(MenuScreen dialogScreen, short[][] xy, int index) {
        this.tiles = xy;
        this.index = index;
    }

    public final void paint(Graphics g) {
        IconCache.drawFixedIcon(g, (short) 800, 98, 95);

        DataChannel panel = GameAssets.getPanel(2, GameCanvas.playScreen.state.itemIds);
        panel.draw(g, (int) tiles[index][0], (int) tiles[index][1], 0, 1);
    }
}
