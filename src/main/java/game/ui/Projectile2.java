// Projectile2: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Projectile2 {
    public String[] labels;
    public boolean mirrored;
    public Projectile2(int a0, int a1, Mover a2, int a3, boolean a4) {
    }
    public Projectile2() {
    }
}
