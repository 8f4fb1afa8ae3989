// RefreshAction15: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class RefreshAction15 implements Command2 {
    public RefreshAction15(MenuScreen a0) {
    }
    public RefreshAction15() {
    }
    public void execute() {
    }
}
