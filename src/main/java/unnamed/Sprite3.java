package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The base of the world's effects (a spark, a hit mark, a flying shot, a floating label): a kind of effect at a position,
// stepped each frame until it is finished. The effects name their drawing paint, draw, render or paintContent and their
// step step, update, run or move: each name falls through to the next, so whichever one an effect writes is the one
// that runs.
// An effect of its own draws the kind's frames from the kind's tile image, one frame a step.
public class Sprite3 extends UnitSprite {
   public boolean done;
   public int frame;
   public int bonusValue;
   public int currentX;
   public int currentY;
   // a homing effect's goal and the steps it lives (Sparkle)
   public int targetX;
   public int targetY;
   public int life;
   public byte cursorPhase;
   public LevelData data;
   public int direction;
   public int endState;
   public boolean finished;
   public int gold;
   public int goldCount;
   public static int[] heights = new int[66];
   public static int[][] kindFrames = new int[66][];
   public String label;
   public int layer;
   public Actor owner;
   public int pageTotal;
   public int screenId;
   public int serverId;
   public int[] slotCounts;
   public short speed;
   public int[] spriteHeights = heights;
   public int[] spriteWidths = widths;
   public int statAttack;
   public int statCharm;
   public int statDefense;
   public int statLuck;
   public int statMagic;
   public int timerValue;
   public int typeCode;
   public int unitCount;
   public int variant;
   public static int[] widths = new int[66];
   public int xOffset;
   public int yOffset;
   public Sprite3(int x, int y, int kind) {
      this.posX = x;
      this.posY = y;
      this.kind = kind;
      frames();
   }
   public Sprite3(short x, short y, int kind) {
      this((int) x, (int) y, kind);
   }
   public Sprite3(short x, int y, int kind) {
      this((int) x, y, kind);
   }
   public Sprite3(short x, int y, byte kind) {
      this((int) x, y, (int) kind);
   }
   public Sprite3() {
   }
   // the kind's frames, one under another in its tile image: as many as the image is tall in squares of its width
   private int[] frames() {
      if (kind >= 0 && kind < kindFrames.length && kindFrames[kind] == null) {
         Image image = GameResources.getTileImage(kind);
         int count = image == null || image.getWidth() == 0 ? 1 : Math.max(1, image.getHeight() / image.getWidth());
         kindFrames[kind] = new int[count];
         for (int i = 0; i < count; i++) {
            kindFrames[kind][i] = i;
         }
         if (image != null) {
            widths[kind] = image.getWidth();
            heights[kind] = image.getHeight() / count;
         }
      }
      return kind >= 0 && kind < kindFrames.length ? kindFrames[kind] : new int[1];
   }
   public void paint(Graphics g) {
      draw(g);
   }
   public void draw(Graphics g) {
      render(g);
   }
   public void render(Graphics g) {
      paintContent(g);
   }
   public void paintContent(Graphics g) {
      Image image = GameResources.getTileImage(kind);
      if (image != null && heights[kind] > 0) {
         g.drawRegion(image, 0, frame * heights[kind], widths[kind], heights[kind], 0, posX, posY, 3);
      }
   }
   public void setAnchor(int x, int y) {
      this.posX = x;
      this.posY = y;
   }
   public void step() {
      update();
   }
   protected void update() {
      run();
   }
   public void run() {
      move();
   }
   public void move() {
      if (++frame >= frames().length) {
         finished = done = removed = true;
      }
   }
}
