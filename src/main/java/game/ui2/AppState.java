package game.ui2;

import java.util.Vector;

// The client's state flags and status text, written from its callers.
public class AppState {
    public static boolean active;
    public int expireTime;
    public static boolean flagA;
    public static boolean flagB;
    public int gold;
    public boolean hasHelp;
    public int itemIds;
    public int level;
    public int menuId;
    public int pendingMessages;
    public int playerId;
    public Object selectedUnit;
    public Vector slots = new Vector();
    public int stamina;
    public int[] stats;
    public static String statusText;
    public int typeIndex;
    // the skill tab's columns (ItemGridScreen2): one per skill the server sent levels for (the twin's skillCount)
    public int getSlotCount() { return Actor.skillLevels.length; }
    public static String loadsv() { return null; }
}
