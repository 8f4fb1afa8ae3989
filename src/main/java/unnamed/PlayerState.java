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
   public int displayMode;
   public byte extraByte;
   public int imageOffsetX;
   public int imageOffsetY;
   public int lastSlot;
   public int offsetFlag;
   public Image previewImage;
   public static ItemInfo[] rewards;
   public int sortOrder;
   public int targetId;
   public int tier;
   public int tierFour;
   public int tierOne;
   public int tierTwo;
   // the create screen's preview of the character: its twin game.ui2 PathFollower.drawAt draws nothing likewise
   public void paint(Graphics graphics, short x, short y) {
   }
   // the preview's frame step (OptionsScreen.onEnter): not reached, its twin's (PathFollower, Actor.onUpdate) walks a
   // character this class holds nothing of
   protected void update() {
   }
}
