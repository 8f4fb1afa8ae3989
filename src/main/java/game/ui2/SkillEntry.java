/*
 * Plain data: two public ints, power and value, with no behaviour.
 */
package game.ui2;

public class SkillEntry {
    public int power;
    public int value;
}
