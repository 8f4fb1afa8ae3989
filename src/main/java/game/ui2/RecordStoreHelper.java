/*
 * Helpers over named record stores that each hold one record. Readers give null, or -1 for a byte,
 * when a store is missing or unreadable. Writers replace record 1 or add it to an empty store.
 * saveTable packs the player's label and the whole tile grid into one store.
 */
package game.ui2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import storage.RecordStoreAccess;

public final class RecordStoreHelper {
    public static void clearAll() {
        // Any exception ends the loop, so stores after one that fails to delete remain; a null
        // listing deletes nothing.
        try {
            String[] names;
            if((names = RecordStoreAccess.listStoreB()) != null) {
                for(int i = 0; i < names.length; ++i) {
                    RecordStoreAccess.deleteStoreB(names[i]);
                }
            }
        } catch (Exception e) {
        }

    }

    public static byte[] readRecord(String name) {
        try {
            RecordStore store;
            // Opening without create makes a missing store throw, which becomes a null return.
            byte[] record = (store = RecordStoreAccess.openStoreB(name, false)).getRecord(1);
            store.closeRecordStore();
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeString(String name, String value) {
        // a name never set (SlotThread saves its empty slots as null) has nothing to write: its record stays as it is
        if (value == null) {
            return;
        }
        try {
            String encoding = TextCodec.decode("");
            // the encoding's name is hidden and comes back empty, which getBytes refuses: the default one, as readString falls back to
            writeRecord(name, encoding.length() > 0 ? value.getBytes(encoding) : value.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * In a new store the first added record gets id 1, which keeps later setRecord calls and
     * readRecord aligned; RecordStoreException reaches the caller.
     */
    public static void writeRecord(String name, byte[] data) throws RecordStoreException {
        RecordStore store;
        // the store holds a single record with id 1
        if((store = RecordStoreAccess.openStoreB(name, true)).getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
        } else {
            store.addRecord(data, 0, data.length);
        }

        store.closeRecordStore();
    }

    public static String readString(String name) {
        byte[] data;
        if((data = readRecord(name)) == null) {
            return null;
        } else {
            try {
                // If the named encoding is unsupported, the bytes are decoded with the platform
                // default instead.
                return new String(data, Strings.decode(""));
            } catch (Exception e) {
                return new String(data);
            }
        }
    }

    public static int readFirstByte(String name) {
        byte[] data;
        // The first byte is sign-extended, so a stored 200 reads back as -56.
        return (data = readRecord(name)) == null?-1:data[0];
    }

    public static void writeByte(String name, int value) {
        try {
            // Only the low eight bits are kept, so 300 is stored as 44; write errors are ignored.
            byte[] data = new byte[]{(byte)value};
            writeRecord(name, data);
        } catch (Exception e) {
        }

    }

    public static void saveTable() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);

        try {
            // Layout: the label in modified UTF-8, then for each tile in row-major order its kind,
            // its value (auxValue when kind is 2), its passable flag and the shared slotOption
            // byte.
            out.writeUTF(GameCanvas.playScreen.player.label);

            for(int row = 0; row < PathFollower.slots.length; ++row) {
                for(int col = 0; col < PathFollower.slots[row].length; ++col) {
                    TerrainTile tile;
                    out.writeByte((tile = PathFollower.slots[row][col]).kind);
                    if(tile.kind == 2) {
                        out.writeByte(tile.auxValue());
                    } else {
                        out.writeByte(tile.value());
                    }

                    out.writeBoolean(tile.passable);
                    out.writeByte(BattleScreen.slotOption);
                }
            }

            // DataOutputStream writes straight through to the byte array, so it is complete before
            // close.
            byte[] data = bytes.toByteArray();
            writeRecord(Strings.decode(""), data);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static byte[] load(String text) { return readRecord(text); }
}
