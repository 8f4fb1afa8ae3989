package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

// the amount typed for a tile of the upgrade page (LevelAction): up to the room the tile has left, sent as the
// tile's request of kind 1 (unnamed's ReplyAction)
public class BuyItemAction2 implements Command2 {
    private final int level;

    public BuyItemAction2(LevelAction levelAction, int level) {
        this.level = level;
    }
    public void execute() {
        try {
            int amount = Integer.parseInt(MainCanvas.mapScreen.textField.getText());
            if (amount <= 0 || amount > BoardView.tiles[level].capacity - BoardView.tiles[level].used) {
                return;
            }
            PacketSender.getInstance().sendTypeSix(level, 1, amount);
            MainCanvas.refresh();
        } catch (Exception e) {
        }
    }
}
