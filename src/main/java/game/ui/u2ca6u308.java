// u2ca6u308: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class u2ca6u308 {
    public u2ca6u308(GridScreen a0, String a1, Command2 a2, int a3, int a4) {
    }
    public u2ca6u308() {
    }
}
