/*
 * Holds the stats of one tower kind in public fields. It also keeps static names and a cache
 * Hashtable that the class's static block builds on load and that clears releases. cinitclone must
 * run again before names or cache are used after clears.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class TowerType extends GameTower
{
    static
    {
        Loader.register(147);
        cinitclone();
    }

    public String label;
    // the tags of the kind (the item page refuses to open one that carries the hidden tag)
    public Vector requirements = new Vector();
    public static String[] names;
    public short cost;
    public short range;
    public short maxHp;
    public short attack;
    public short defense;
    public short reload;
    public short bonus = 0;
    public int rate;
    /**
     * The slots array always has a fixed length of 10.
     */
    public short[] slots = new short[10];
    public byte level;
    public short radius;
    public byte stance = 0;
    public byte kind;
    public static Hashtable cache;

    // (Re)creates the static tables released by clears()
    public static void cinitclone()
    {
        // The names table holds twenty entries, each looked up through Messages.text.
        names = new String[]{Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""),
                Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""),
                Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""),
                Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text("")};
        cache = new Hashtable<>();
    }

    public TowerType()
    {
        new Vector<>();
    }

    public static void clears()
    {
        names = null;
        // After this call, names and cache stay null until cinitclone rebuilds them.
        cache = null;
    }
}
