// TitleAction: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class TitleAction implements Command2 {
    public TitleAction(MenuScreen4 a0, int a1) {
    }
    public TitleAction() {
    }
    public void execute() {
    }
}
