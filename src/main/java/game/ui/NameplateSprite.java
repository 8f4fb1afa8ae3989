// NameplateSprite: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class NameplateSprite {
    public static RegionSprite sharedSprite;
    public NameplateSprite(String a0, int a1, int a2) {
    }
    public NameplateSprite() {
    }
}
