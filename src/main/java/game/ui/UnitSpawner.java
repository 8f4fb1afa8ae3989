// UnitSpawner: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class UnitSpawner extends AnimationBase {
    public UnitSpawner(int a0) {
    }
    public UnitSpawner() {
    }
}
