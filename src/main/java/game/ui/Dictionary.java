// Dictionary: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Dictionary {
    // a saved text by its name: SaveStore's, under the names the add-on's lists call (their twins' RecordStoreUtil)
    public static String readString(String store) {
        return SaveStore.readString(store);
    }
    public static void saveTable() {
    }
    public static void writeString(String store, String data) {
        SaveStore.writeString(store, data);
    }
}
