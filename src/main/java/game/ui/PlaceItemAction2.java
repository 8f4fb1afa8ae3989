// PlaceItemAction2: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class PlaceItemAction2 implements Command2 {
    public PlaceItemAction2(MenuScreen4 a0, Object a1, int a2, int a3) {
    }
    public PlaceItemAction2() {
    }
    public void execute() {
    }
}
