/*
 * Pairs an item code with a number and resolves display data by looking the code up, as a decimal
 * string key, in ItemData2.registry on every call.
 */
package game.ui2;

public final class ItemSlot {
    private short code;
    private short value;

    public ItemSlot(final short code, final short value) {
        this.code = code;
        this.value = value;
    }

    public final byte getKind(final boolean promote) {
        byte kind = ((MenuEntry)ItemData2.registry.get(new StringBuffer(String.valueOf(this.code)).toString())).flagB;
        // Kind 1 becomes 2 only when the caller asks for promotion; other kinds pass through
        // unchanged.
        if (kind == 1 && promote) {
            kind = 2;
        }
        return kind;
    }

    public final String getLabel(final int tableIndex) {
        String s = ((MenuEntry)ItemData2.registry.get(new StringBuffer(String.valueOf(this.code)).toString())).text;
        // Codes 43 to 57 take their label from the alternate table instead, e.g. code 50 uses
        // column 7 of row tableIndex.
        if (this.code >= 43 && this.code <= 57) {
            s = CodeTables.altStringTable[tableIndex][this.code - 43];
        }
        return new StringBuffer(String.valueOf(s)).append(Strings.decode("")).toString();
    }

    public final boolean isFlagged() {
        final byte flagA = ((MenuEntry)ItemData2.registry.get(new StringBuffer(String.valueOf(this.code)).toString())).flagA;
        return flagA == 1 || flagA == 2;
    }

    public final String getValueText() {
        String s = new StringBuffer().append((this.code == 33 || this.code == 34) ? (this.value * 1000) : this.value).toString();
        // flagA 2 shows the raw value with one decimal place, e.g. 125 becomes 12, the separator,
        // then 5, replacing the thousands scaling that codes 33 and 34 get above.
        if (((MenuEntry)ItemData2.registry.get(new StringBuffer(String.valueOf(this.code)).toString())).flagA == 2) {
            s = new StringBuffer(String.valueOf(this.value / 10)).append(Strings.decode("")).append(this.value % 10).toString();
        }
        return s;
    }

    public final short getItemCode() {
        return this.code;
    }
}
