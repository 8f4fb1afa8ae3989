/*
 * Plain holder of a name number with a start time and a duration.
 */
package game.ui2;

public class Entity {
    public long duration;
    public int name;
    public long startTime;
}
