// u1d9cu308: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class u1d9cu308 {
    public u1d9cu308(GridScreen a0, String a1, CellAction a2, int a3) {
    }
    public u1d9cu308() {
    }
}
