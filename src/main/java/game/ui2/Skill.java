/*
 * Plain data: a short code, icon and image indexes, label, power.
 */
package game.ui2;

public class Skill {
    public short code;
    public int iconId;
    public int iconIndex;
    public int imageIndex;
    public String label;
    public int power;
}
