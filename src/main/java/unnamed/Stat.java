/*
 * Pairs a stat id with a value and reads its display rules from a cached record keyed by the id's
 * decimal string. The record gives the level for getKind, the text for getLabel, and the kind that
 * marks toggles and tenths formatting. Every method except getId dereferences the record, so the
 * cache must hold an entry for the id.
 */
package unnamed;

public final class Stat {
    private short id;
    private short value;

    public Stat(short id, short value) {
        this.id = id;
        this.value = value;
    }

    public final byte getKind(boolean upgraded) {
        StringRecord record = (StringRecord) TowerType.cache.get(new StringBuffer(String.valueOf(id)).toString());
        byte kind;
        // Level 1 becomes 2 when upgraded, and other levels pass through unchanged.
        if((kind = record.level) == 1 && upgraded) {
            kind = 2;
        }

        return kind;
    }

    public final String getLabel(int variant) {
        String label = ((StringRecord) TowerType.cache.get(new StringBuffer(String.valueOf(id)).toString())).text;
        // Ids 43 to 57 take their label from the variant's row of labelTable instead, at column id
        // - 43, so id 43 reads column 0.
        if(id >= 43 && id <= 57) {
            label = LookupTables.labelTable[variant][id - 43];
        }

        return new StringBuffer(String.valueOf(label)).append(Messages.t("")).toString();
    }

    public final boolean isToggle() {
        byte kind;
        return (kind = ((StringRecord) TowerType.cache.get(new StringBuffer(String.valueOf(id)).toString())).kind) == 1 || kind == 2;
    }

    public final String getValueText() {
        // Ids 33 and 34 show value times 1000, unless the kind-2 branch below replaces the text.
        String text = new StringBuffer(String.valueOf(id != 33 && id != 34 ? value : value * 1000)).toString();
        if(((StringRecord) TowerType.cache.get(new StringBuffer(String.valueOf(id)).toString())).kind == 2) {
            // value is stored in tenths
            text = new StringBuffer(String.valueOf(value / 10)).append(KeyScheduleThread.decrypt("")).append(value % 10).toString();
        }

        return text;
    }

    public final short getId() {
        return id;
    }
}
