package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Sprite3 extends UnitSprite {
   public boolean done;
   public int frame;
   public int bonusValue;
   public int currentX;
   public int currentY;
   public byte cursorPhase;
   public LevelData data;
   public int direction;
   public int endState;
   public boolean finished;
   public int gold;
   public int goldCount;
   public static int[] heights;
   public static int[][] kindFrames;
   public String label;
   public int layer;
   public Actor owner;
   public int pageTotal;
   public int screenId;
   public boolean screenMode;
   public int serverId;
   public int[] slotCounts;
   public short speed;
   public int[] spriteHeights;
   public int[] spriteWidths;
   public int statAttack;
   public int statCharm;
   public int statDefense;
   public int statLuck;
   public int statMagic;
   public int timerValue;
   public int typeCode;
   public int unitCount;
   public int variant;
   public int viewX;
   public int viewY;
   public static int[] widths;
   public int xOffset;
   public int yOffset;
   public Sprite3(int arg0, int arg1, int arg2) {
   }
   public Sprite3(short arg0, short arg1, int arg2) {
   }
   public Sprite3(short arg0, int arg1, int arg2) {
   }
   public Sprite3(short arg0, int arg1, byte arg2) {
   }
   public Sprite3() {
   }
   public boolean isHovering() {
      return false;
   }
   public void paint(Graphics arg0) {
   }
   public void setAnchor(int arg0, int arg1) {
   }
   public void setDelay(int arg0) {
   }
   public void start(short arg0) {
   }
   public void step() {
   }
   protected void update() {
   }
}
