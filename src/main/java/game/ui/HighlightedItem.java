// HighlightedItem: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class HighlightedItem {
    public HighlightedItem(MenuScreen4 a0, String a1, PlaceAction a2, Item2 a3) {
    }
    public HighlightedItem() {
    }
}
