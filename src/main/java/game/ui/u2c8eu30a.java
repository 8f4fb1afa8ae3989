// u2c8eu30a: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class u2c8eu30a {
    public u2c8eu30a(GridScreen a0, Item2 a1) {
    }
    public u2c8eu30a() {
    }
}
