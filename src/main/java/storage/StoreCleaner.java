package storage;

import javax.microedition.rms.RecordStoreException;

// Deletes one of game.ui2's record stores (the 'b' stores of app.crypto2.RecordStoreHelper)
public class StoreCleaner {
    public static void deleteStore(String name) throws RecordStoreException {
        RecordStoreAccess.deleteStoreB(name);
    }
}
