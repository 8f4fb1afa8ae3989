/*
 * Hands three arrays to the item list menu and saves them as one record: a count byte, then for
 * each index a UTF name, a short code and a UTF value. The menu is activated and filled before the
 * write, so a failed write still leaves the menu filled. The network client is flushed last in
 * either case.
 */
package game.ui2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class ProfileSaveTask implements Action {

    private final String[] names;
    private final short[] codes;
    private final String[] values;

    ProfileSaveTask(BattleScreen battle, String[] names, short[] codes, String[] values) {
        this.names = names;
        this.codes = codes;
        this.values = values;
    }

    @Override
    public final void execute() {
        AutomationThread2.busy = true;
        GameCanvas.overlay = null;

        ItemListMenu.getInstance().activate();
        ItemListMenu.itemValues = names;
        ItemListMenu.itemIds = codes;
        ItemListMenu.itemNames = values;

        String[] nameList = names;
        short[] codeList = codes;
        String[] valueList = values;


        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeByte(nameList.length);
            // codes and values are indexed by the names index, so both need at least as many
            // entries as names.
            for (int i = 0; i < nameList.length; i++) {
                out.writeUTF(nameList[i]);
                out.writeShort(codeList[i]);
                out.writeUTF(valueList[i]);
            }
            // DataOutputStream writes straight through to the ByteArrayOutputStream, so
            // toByteArray already holds every entry before close.
            RecordStoreHelper.writeRecord(StringPool.Decoder.decode(""), buffer.toByteArray());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().flush();
    }
}
