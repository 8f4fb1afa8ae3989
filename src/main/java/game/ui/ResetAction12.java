// ResetAction12: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ResetAction12 implements Command2 {
    public ResetAction12(InitMenuTask a0) {
    }
    public ResetAction12() {
    }
    public void execute() {
    }
}
