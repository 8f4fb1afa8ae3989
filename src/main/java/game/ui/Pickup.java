/*
 * Plain item record; timestamp is set at construction to whole seconds since the epoch.
 */
package game.ui;

public final class Pickup {
    public short id;
    public String name;
    public byte kind;
    public byte status;
    public int timestamp = ((int) (System.currentTimeMillis() / 1000));
}
