package unnamed;

import java.util.Vector;

public class Animation extends Slot {
   // SelectionThread's member: nothing reachable runs it
   public boolean enabled;
   // SlotLabelAction's members: nothing reachable runs it
   public int rate;
   public int mode;
   // the equipment kinds of the item table (the twins: game.ui GameConstants.colorA..E, game.ui2 Palette)
   public static int KIND_ARMOR = 7;
   public static int KIND_CHARM = 10;
   public static int KIND_RING = 8;
   public static int KIND_SHIELD = 6;
   public static int KIND_WEAPON = 9;
   public int activeFrame;
   public boolean available;
   public int duration;
   public int frame;
   public int frameCount;
   public int frameId;
   public int frameIndex;
   public int frameTotal;
   public static int[] frames;
   public int group;
   public int icon;
   public int iconId;
   public int iconIndex;
   public short id;
   public short imageId;
   public int imageIndex;
   public short itemId;
   public int key;
   public boolean listed;
   public String name;
   public int phase;
   public int price;
   public int quantity;
   public Vector tags;
   public boolean visible;
}
