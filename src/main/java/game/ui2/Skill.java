package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class Skill {
    public short code;
    public int iconId;
    public int iconIndex;
    public int imageIndex;
    public String label;
    public int power;
}
