/*
 * Each named RecordStore is treated as holding one record with ID 1: writeRecord replaces it or
 * adds it to an empty store, and readRecord fetches it. The string and byte helpers wrap these
 * two, and saveSettings packs the player name and skill grid into one record. Read failures come
 * back as null or -1, while writeRecord throws and its callers here swallow or print the failure.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import app.crypto2.RecordStoreHelper;

/*
    RecordStore 数据持久化工具类
    责任：负责游戏存档的读取、写入与清除。
    核心功能：
    1. 提供 readByte/writeInt（读写单字节记录）和 readString/writeString（字符串存取）
    2. 序列化保存玩家角色名、技能栅格状态(BattleCanvas.cells) 至 RecordStore
    3. 清除所有本地存档（clearAll）
 */
public final class RecordStoreUtil {

    public static void clearAll() {
        try {
            String[] names;
            // A failure ends the loop, leaving every store after the failing one in place.
            if ((names = RecordStoreHelper.listStoreA()) != null) {
                for(int i = 0; i < names.length; ++i) {
                    RecordStoreHelper.deleteStoreA(names[i]);
                }
            }
        } catch (Exception e) {
        }
    }

    public static byte[] readRecord(String name) {
        try {
            RecordStore store;
            // Opened without creating, so a missing store or record ends in the catch and yields
            // null.
            byte[] record = (store = RecordStoreHelper.openStoreA(name, false)).getRecord(1);
            store.closeRecordStore();
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeString(String name, String value) {
        try {
            String encoding = CipherTableWorker.decryptString("");
            // the encoding's name is hidden and comes back empty, which getBytes refuses: the default one, as readString falls back to
            writeRecord(name, encoding.length() > 0 ? value.getBytes(encoding) : value.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeRecord(String name, byte[] data) throws RecordStoreException {
        RecordStore store;
        // In MIDP the first record added to a store gets ID 1, so setRecord on ID 1 overwrites
        // what an earlier addRecord wrote.
        if ((store = RecordStoreHelper.openStoreA(name, true)).getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
        } else {
            store.addRecord(data, 0, data.length);
        }
        store.closeRecordStore();
    }

    public static String readString(String name) {
        byte[] data;
        if ((data = readRecord(name)) == null) {
            return null;
        } else {
            try {
                String text;
                // If the charset named by Messages.get is refused, the catch decodes with the
                // platform default instead.
                return text = new String(data, Messages.get(""));
            } catch (Exception e) {
                return new String(data);
            }
        }
    }

    public static int readByte(String name) {
        byte[] data;
        // The byte is sign-extended: a stored 200 reads back as -56, and a stored 255 as -1, the
        // same value a missing record gives.
        return (data = readRecord(name)) == null ? -1 : data[0];
    }

    public static void writeInt(String name, int value) {
        try {
            // Only the low 8 bits are kept, so 300 is stored as 44; readByte is the matching
            // reader.
            writeRecord(name, new byte[]{(byte)value});
        } catch (Exception e) {
        }
    }

    public static void saveSettings() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);

        try {
            // Layout: writeUTF name (two-byte length, then bytes), then four bytes per cell in row
            // order: state, index when state is 2 or icon otherwise, highlighted, and
            // GameWorld.lastSlot repeated in every cell. A 2-by-3 grid adds 24 bytes after the
            // name.
            out.writeUTF(GameCanvas.gameScreen.player.playerName);

            for(int row = 0; row < BattleCanvas.cells.length; ++row) {
                for(int col = 0; col < BattleCanvas.cells[row].length; ++col) {
                    SkillSlot slot = BattleCanvas.cells[row][col];
                    out.writeByte(slot.state);
                    if (slot.state == 2) {
                        out.writeByte(slot.getIndex());
                    } else {
                        out.writeByte(slot.getIcon());
                    }

                    out.writeBoolean(slot.highlighted);
                    out.writeByte(GameWorld.lastSlot);
                }
            }

            // The record is built fully in memory before writing, so an exception while encoding
            // leaves the stored settings untouched.
            byte[] data = bytes.toByteArray();
            writeRecord(Messages.get(""), data);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   public String text;
   // the add-on's slot lists save and read their names under these names: the same records as readString/writeString
   public static String loadString(String name) {
      return readString(name);
   }
   public static void saveString(String name, String value) {
      writeString(name, value);
   }
}
