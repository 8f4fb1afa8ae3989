/*
 * Plain holder for a text with two byte tags; lineW is stored in kind and align in level.
 */
package unnamed;

public final class StringRecord {


    public byte kind 	= 0;
    public byte level       = 0;
    public String text      = "";

    public StringRecord(short key, String text, byte lineW, byte align) {
        this.text = text;
        this.level = align;
        this.kind = lineW;
    }


}
