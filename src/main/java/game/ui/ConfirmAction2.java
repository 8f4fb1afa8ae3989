// ConfirmAction2: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ConfirmAction2 implements Command2 {
    public ConfirmAction2(ItemMenuScreen a0, int a1) {
    }
    public ConfirmAction2() {
    }
    public void execute() {
    }
}
