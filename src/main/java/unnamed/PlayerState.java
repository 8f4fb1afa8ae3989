package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import java.util.Vector;

public final class PlayerState {
   // SlotClearAction's member: nothing reachable runs it
   public short playerId;
    public Actor level = null;
    public Vector enemies = new Vector();
    public Vector bullets = new Vector();
    public Vector effects = new Vector();
    public int posX;
    public int posY;
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public static SkillSlot[][] cells;
   public int displayMode;
   public byte extraByte;
   public int imageOffsetX;
   public int imageOffsetY;
   public static Vector inventory;
   public int lastSlot;
   public static SlotData[] levels;
   public int offsetFlag;
   public Image previewImage;
   public static ItemInfo[] rewards;
   public int sortOrder;
   public static Vector storage;
   public int targetId;
   public int tier;
   public int tierFour;
   public int tierOne;
   public int tierTwo;
   public static void addIfAbsent(Notice arg0) {
   }
   public static void addIfAbsent(Vector arg0) {
   }
   public void paint(Graphics arg0, short arg1, short arg2) {
   }
   protected void update() {
   }
}
