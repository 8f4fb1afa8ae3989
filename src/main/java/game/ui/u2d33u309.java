// u2d33u309: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class u2d33u309 implements Command2 {
    public u2d33u309(GridScreen a0, int a1, int a2) {
    }
    public u2d33u309() {
    }
    public void execute() {
    }
}
