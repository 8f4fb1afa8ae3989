/*
 * A plain record of public fields describing a spawn's area, position, count, health, sprite and
 * respawn timing, with no behaviour of its own.
 */
package game.ui2;

public final class SpawnData
{
  //# region SpawnData fields
  public short width;
  public short height;
  public short left;
  public short top;
  public int x;
  public int y;
  public int count;
  public short kind;
  public byte flags;
    public int maxHealth;
    public int regionIndex;
    public int respawnDelay;
    public short spriteIndex;
    public int startHealth;
}
