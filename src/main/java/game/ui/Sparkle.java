// Sparkle: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Sparkle {
    public Sparkle(int a0, int a1, int a2, int a3, int a4, int a5, boolean a6, boolean a7) {
    }
    public Sparkle() {
    }
}
