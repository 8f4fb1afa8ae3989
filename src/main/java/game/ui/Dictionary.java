// Dictionary: SaveStore under the names the add-on's lists and ToggleAction2 call (their twins' RecordStoreUtil)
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
        SaveStore.saveTable();
    }
    public static void writeString(String store, String data) {
        SaveStore.writeString(store, data);
    }
}
