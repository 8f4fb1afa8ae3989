// SettingsThread: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class SettingsThread implements Command2 {
    public static int mode;
    public static String name;
    public SettingsThread(TurretScreen a0, int a1) {
    }
    public SettingsThread() {
    }
    public void execute() {
    }
}
