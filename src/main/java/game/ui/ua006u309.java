// ua006u309: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ua006u309 implements Command2 {
    public ua006u309(GridScreen a0, Actor a1, int a2) {
    }
    public ua006u309() {
    }
    public void execute() {
    }
}
