/*
 * Plain data holder whose timestamp defaults to creation time in whole seconds since the epoch.
 */
package unnamed;

public final class SaveRecord {

    public short id;
    public int timestamp = (int) (System.currentTimeMillis() / 1000L);
    public String name;
    public byte level;
    public byte kind;
   public int amount;
   public int iconId;
   public int remaining;
   public String text;
}
