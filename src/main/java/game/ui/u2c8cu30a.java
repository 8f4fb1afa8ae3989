// u2c8cu30a: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class u2c8cu30a {
    public u2c8cu30a(GridScreen a0, String a1, d a2, ItemInfo a3) {
    }
    public u2c8cu30a() {
    }
}
