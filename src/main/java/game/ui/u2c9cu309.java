// u2c9cu309: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class u2c9cu309 implements Command2 {
    public u2c9cu309(GridScreen a0) {
    }
    public u2c9cu309() {
    }
    public void execute() {
    }
}
