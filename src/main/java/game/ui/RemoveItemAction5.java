// RemoveItemAction5: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class RemoveItemAction5 implements Command2 {
    public RemoveItemAction5(OptionsAction a0) {
    }
    public RemoveItemAction5() {
    }
    public void execute() {
    }
}
