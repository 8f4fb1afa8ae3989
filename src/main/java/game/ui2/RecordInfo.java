package game.ui2;

public final class RecordInfo {
    /** Record type; -1 when unset. */
    public byte recordType;
    /** Record id. */
    public int recordId;
    /** Description text. */
    public String description;
    /** interface display name. */
    public String name;

    public RecordInfo() {
        recordType = -1;
        recordId = 0;
        description = "";
        name = "";
    }
    public int extraValue;
    public int iconId;
    public int typeIndex;
}
