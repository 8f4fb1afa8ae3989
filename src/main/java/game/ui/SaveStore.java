/*
 * Reads and writes named record stores that each hold one record with id 1: writeRecord overwrites
 * that record when the store has any, or adds it otherwise. Failures are mostly swallowed, so
 * readRecord returns null, readString returns null and readByte returns -1. saveTable serialises
 * the board slots into one store, and get and put are aliases for readString and writeString.
 */
package game.ui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import app.crypto2.RecordStoreHelper;

/** Record-store read/write helpers. */
public final class SaveStore {
    /**
     * If deleting one store throws, the remaining stores are left in place without any report.
     */
    public static void clearAll() {
        try {
            String[] stores = RecordStoreHelper.listStoreC();
            if (stores != null) {
                for (int i = 0; i < stores.length; ++i) {
	                RecordStoreHelper.deleteStoreC(stores[i]);
                }
            }
        } catch (Exception e) {}
        return;
    }

    public static byte[] readRecord(String store) {
        byte[] arrby = null;
        try {
            RecordStore recordStore = RecordStoreHelper.openStoreC(store, false);
            // Record ids start at 1, so this is the first record added by writeRecord.
            arrby = recordStore.getRecord(1);
            recordStore.closeRecordStore();
        } catch (Exception e) {}
        return arrby;
    }

    public static void writeString(String store, String data) {
        try {
            String encoding = CipherWorker.decrypt("");
            // the encoding's name is hidden and comes back empty, which getBytes refuses: the default one then
            SaveStore.writeRecord(store, encoding.length() > 0 ? data.getBytes(encoding) : data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeRecord(String store, byte[] buff) throws javax.microedition.rms.RecordStoreException {
        RecordStore recordStore = RecordStoreHelper.openStoreC(store, true);
        if (recordStore.getNumRecords() > 0) {
            // Record 1 is replaced whenever the store has any records, so a store holds at most
            // one written value.
            recordStore.setRecord(1, buff, 0, buff.length);
        } else {
            recordStore.addRecord(buff, 0, buff.length);
        }
        recordStore.closeRecordStore();
    }

    public static String readString(String store) {
        byte[] record = SaveStore.readRecord(store);
        if (record == null) {
            return null;
        }
        try {
            // If decoding with the named encoding throws, the platform's default encoding is used.
            return new String(record, Strings.get(""));
        } catch (Exception e) {
            return new String(record);
        }
    }

    public static int readByte(String store) {
        byte[] record = SaveStore.readRecord(store);
        if (record == null) {
            return -1;
        }
        // The byte is signed, so a value stored as 200 reads back as -56.
        return record[0];
    }

    public static void writeByte(String store, int val) {
        try {
            // Only the low 8 bits are kept, so writeByte(store, 300) stores 44.
            SaveStore.writeRecord(store, new byte[]{(byte)val});
        } catch (Exception e) {}
        return;
    }

    /**
     * The layout is the screen's save name as UTF, then for each slot in row order: state, then
     * level when state is 2 or index otherwise, then flag, then the same PropPanel.ring byte
     * repeated per slot.
     */
    public static void saveTable() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeUTF(MainCanvas.battleScreen.currentScreen.saveName);
            for (int i = 0; i < BoardView.slots.length; ++i) {
                for (int j = 0; j < BoardView.slots[i].length; ++j) {
                    StatusIcon slotTile = BoardView.slots[i][j];
                    dataOutputStream.writeByte(slotTile.state);
                    if (slotTile.state == 2) {
                        dataOutputStream.writeByte(slotTile.getLevel());
                    } else {
                        dataOutputStream.writeByte(slotTile.getIndex());
                    }
                    dataOutputStream.writeBoolean(slotTile.flag);
                    dataOutputStream.writeByte(PropPanel.ring);
                }
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // The bytes are taken before the stream is closed. A DataOutputStream over a
            // ByteArrayOutputStream holds no buffer of its own, so nothing is lost.
            SaveStore.writeRecord(Strings.get(""), byteArray);
            dataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // a saved text under its callers' other names
    public static String get(String key) {
        return readString(key);
    }
    public static void put(String key, String value) {
        writeString(key, value);
    }
}
