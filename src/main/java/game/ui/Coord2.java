package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Coord2 {
    public short altCode;
    public short code;
    public int count;
    public short id;
    public short level;
    public int weight;
    public short y;
    // an entry of the item page's list (MenuScreen4's extraItems): the item's second code (a stack's uid, also the code
    // the crafting page's -36 sends), its code set in y (the twins' BagEntry and ItemData2 keep the code they are made with)
    public Coord2(short id) {
        this.code = this.id = id;
    }
}
