package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// a chain strike's last step (ItemEffect): the struck units bob down and up while they are hit three more times, then
// stand again and the effect leaves the list, as its twins game.ui ShakeEffect and game.ui2 KnockbackEffect
public class ChainEffect extends Sprite3 {
   private Vector targets;
   private GameState source;
   private int height = 12;
   private int direction = 1;
   private int tick;
   private int bounceCount;
   public ChainEffect(Vector targets, GameState source) {
      this.targets = targets;
      this.source = source;
      for (int i = 0; i < targets.size(); i++) {
         if (targets.elementAt(i) instanceof MonsterSprite) {
            ((MonsterSprite) targets.elementAt(i)).state = 3;
         }
      }
   }
   protected void update() {
      tick++;
      if (bounceCount > 6 && height == 0) {
         direction = -1;
      }
      if (direction == -1 && height != 11) {
         height++;
      }
      if (height > 0 && direction == 1) {
         height--;
      }
      if (direction == -1 && height == 11) {
         for (int i = 0; i < targets.size(); i++) {
            if (targets.elementAt(i) instanceof MonsterSprite) {
               ((MonsterSprite) targets.elementAt(i)).state = 0;
            }
         }
         SpriteList.effectList.removeElement(this);
      }
      for (int i = 0; i < targets.size(); i++) {
         ((Actor) targets.elementAt(i)).animFrame -= height * direction;
      }
      if (height == 0 && direction == 1 && tick % 3 == 0) {
         if (bounceCount <= 3) {
            for (int i = 0; i < targets.size(); i++) {
               GameWorld.queueFrameEffect(0, source, (UiElement) targets.elementAt(i), source.posX, source.posY - 15, source.delay, source.layer, (short) 1);
            }
         }
         bounceCount++;
      }
   }
   public void paint(Graphics g) {
   }
}
