/*
 * Mutable record of one attack's ids, damage, parts and display flags, with scale starting at 1.
 */
package unnamed;

public final class AttackResult {
    public short attackerId;
    public short targetId;
    public byte damageType;
    public Placement[] parts;
    public int damage;
    public byte flags;
    public byte scale = 1;
    public byte alpha = 0;
}
