// MoveProfileAction: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class MoveProfileAction implements Command2 {
    public MoveProfileAction(MenuScreen4 a0, boolean a1, Profile a2) {
    }
    public MoveProfileAction() {
    }
    public void execute() {
    }
}
