package unnamed;

// A shot of a tower skill (TowerWeapon): it falls from above its target, faster each frame, and on it shows the damage
// (delay, 2000000 none) as the world's other hits do (SpriteEffect), then is finished
public class Shot extends Sprite3 {
   public int delay;
   private UiElement target;
   private int speed;

   public Shot(TowerWeapon weapon, short x, int y, UiElement target) {
      this.posX = x;
      this.posY = y;
      this.target = target;
   }

   public void update() {
      this.posY += this.speed;
      this.speed += 2;
      if (this.posY >= this.target.viewY) {
         if (this.delay != 0 && this.delay != 2000000) {
            GameCanvas.gameScreen.addPopup(new StringBuffer(KeyScheduleThread.decrypt("")).append(this.delay).toString(), 0, this.target.viewX, this.target.viewY - 15, 1, -2);
         }
         SpriteList.addEffect(this.target.viewX, this.target.viewY - 10, 11);
         this.finished = this.done = true;
      }
   }
}
