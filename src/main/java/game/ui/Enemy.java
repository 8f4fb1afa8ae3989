/*
 * A monster that draws its frame from a shared sheet, with buffs, effects and spark sprites
 * layered around it, and advances one tick of behaviour in updateTooltip. State 0 idles, 2 walks,
 * 3 shoots missiles and floating text from the owner, 4 does nothing once hp runs out, and 5,
 * entered through onMove, slides while spawning sparks. paint only reads the frame that the last
 * update chose, except that it toggles the frame while the vertical offset x is non-zero.
 */
package game.ui;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Enemy
  extends Monster3
{
  /**
   * Spark sprites added in state 5; updateTooltip drops each one once it is finished and sets
   * allDone when none are left.
   */
  private Vector effects6 = new Vector();
  private static int[] flips;
  private byte effectCount = 0;
  
  static
  {
    Bootstrap.init(104);
    cinitclone();
  }

  public static void cinitclone()
  {
    // Indexed by modeIndex / 4: modes 0 to 3 draw with transform 0, and modes 4 to 7 draw with
    // transform 2 (mirrored).
    flips = new int[] {0, 2};
  }

  public final void reset() {}

  public final void aimAt(Widget target)
  {
    super.aimAt(target);
  }
  
  public final void onMove(int targetX, int targetY)
  {
	  // The target coordinates are not used; a move only switches to state 5.
	  state  = 5;
  }

  public final void paint(Graphics graphics)
  {
    if (this.x != 0)
    {
      this.frame++;
      if (this.frame > 1) {
        this.frame = 0;
      }
    }
    byte modeIndex = 0;
    int i;
    // A monster with no item info draws only its sparks. The drawing order sets the layering:
    // background image (anchor 3) first, then buffs, body, effects and sparks.
    if (GameAssets.itemInfos[this.monsterId] != null) {
      modeIndex = Monster3.frames[GameAssets.itemInfos[this.monsterId].rowIndex][this.direction][this.frame];
      
      graphics.drawImage(GameAssets.bgImage,this.posX, this.posY, 3);
      
      if (super.buffs != null) {
        for (i = 0; i < super.buffs.size(); i++) {
          ((AnimatedSprite6)super.buffs.elementAt(i)).drawAt(graphics,this.posX, this.posY);
        }
      }
      // modeIndex % 4 picks the sheet row, e.g. mode 6 draws row 2 mirrored; x and the two offsets
      // shift the body away from its anchor point.
      graphics.drawRegion(GameAssets.itemInfos[this.monsterId].sheet,0, modeIndex % 4 *
                          GameAssets.itemInfos[this.monsterId].frameHeight, GameAssets.itemInfos[this.monsterId].frameWidth, 
                          GameAssets.itemInfos[this.monsterId].frameHeight, flips[modeIndex / 4],
                          this.posX - GameAssets.itemInfos[this.monsterId].anchorX + this.offsetX, this.posY - GameAssets.itemInfos[this.monsterId].anchorY + this.x + ((Mover) this).offsetY, 0);
      if (((Mover) this).effects != null) {
        for ( i = 0; i < ((Mover) this).effects.size(); i++) {
          ((AnimatedSprite6)((Mover) this).effects.elementAt(i)).drawAt(graphics,this.posX, this.posY);
        }
      }
    }
    
    AnimatedSprite3 sprite;
    int size = this.effects6.size();
    for (i = 0; i < size; i++) {
      if ((sprite = (AnimatedSprite3)this.effects6.elementAt(i)) != null) {
        sprite.draw(graphics);
      }
    }
  }
	  
  public final void updateTooltip()
  {
    AnimatedSprite3 sprite;
    for (int i = 0; i < this.effects6.size(); i++) {
      if ((sprite = (AnimatedSprite3)this.effects6.elementAt(i)) != null) {
        sprite.update();
        if (sprite.finished)
        {
          this.effects6.removeElement(sprite);
          if (this.effects6.size() == 0) {
            this.allDone = true;
          }
        }
      }
    }
    tick();
    int step = 1;
    // While x is below 0 it rises by a growing fallRate and stops at 0; e.g. x -10 with fallRate 3
    // goes to -7, then -3, then 2, which is clamped to 0.
    if (this.x < 0)
    {
      this.x +=fallRate ;
      this.fallRate += step;
      if (this.x > 0) {
        this.x = 0;
      }
    }
    this.offsetX += this.speedX;
    ((Mover) this).offsetY += this.speedY;
    // Knock-back speeds decay by one per tick toward zero.
    if (this.speedX > 0) {
      this.speedX -= step;
    }
    if (this.speedX < 0) {
      this.speedX += step;
    }
    if (this.speedY > 0) {
      this.speedY -= step;
    }
    if (this.speedY < 0) {
      this.speedY += step;
    }
    // Once both speeds are zero, positive offsets halve each tick (9, 4, 2, 1, 0), and zero or
    // negative offsets reset at once.
    if ((this.speedX == 0) && (this.speedY == 0))
    {
      if (this.offsetX > step) {
        this.offsetX >>= step;
      } else {
        this.offsetX = 0;
      }
      if (((Mover) this).offsetY > step) {
        ((Mover) this).offsetY >>= step;
      } else {
        ((Mover) this).offsetY = 0;
      }
    }
    // When the timer runs out, pending damage lands: power is clamped at 0, hp is lowered to power
    // or set to it whenever power is 0, and hp 0 switches to state 4, which the switch leaves
    // alone.
    if (this.timer > 0)
    {
      this.timer -= step;
      if (this.timer == 0)
      {
        if (this.power < 0) {
          this.power = 0;
        }
        if ((this.hp > this.power) || (this.power == 0)) {
          this.hp = this.power;
        }
        if (this.hp == 0) {
          this.state = 4;
        }
      }
    }

    switch (this.state)
    {
    case 0: 
      this.frame = 0;
      break;
    case 2: 
      // stepCounter cycles 0 to 6, giving frame 0 for three ticks and frame 1 for four.
      this.stepCounter += step;
      if (this.stepCounter > 6) {
        this.stepCounter = 0;
      }
      if (this.stepCounter > 2) {
        this.frame = 1;
      } else {
        this.frame = 0;
      }
      advanceFrame();
      break;
    case 3: 
      this.frame = 2;
      this.stepCounter += step;
      // Fires when the counter reaches 3 and 9, so starting from 0 the attack shoots twice before
      // the counter passes 10 and the state returns to 2.
      if (this.stepCounter % 6 == 3)
      {
        if (this.spawnX == 0)
        {
        	MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt(""),0, ((Widget)this.owner).originX,((Widget)this.owner).originY + this.owner.frameCount - 15, 1,-2);
        }
        else
        {
        	MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt("") +this.spawnX, 0, ((Widget)this.owner).originX,((Widget)this.owner).originY + this.owner.frameCount - 15, 1,-2);
        }
        Missile missile = null;
        // Modes 0 to 3 spawn the missile 20 to the left of the position, and mirrored modes spawn
        // it 20 to the right.
        if (Monster3.frames[GameAssets.itemInfos[this.monsterId].rowIndex][this.direction][this.frame] < 4) {
          missile = new Missile(this.owner,this.posX - 20, this.posY - 30);
        }else {
          missile = new Missile(this.owner,this.posX + 20, this.posY - 30);
        }
        EntityList.queuedList.addElement(missile);
      }
      if (this.stepCounter > 10)
      {
        this.stepCounter = 0;
        this.state = 2;
      }
      break;
    case 4: 
      break;
    case 5: 
      this.frame = 3;
      this.stepCounter += step;
      // Velocity halves every tick, so the slide slows quickly; effectCount caps the sparks at 15
      // in all, each placed at a random spot near the position.
      this.posX += this.velocityX;
      this.posY += this.velocityY;
      this.velocityX >>= step;
      this.velocityY >>= step;
      if (this.effectCount < 15) {
        this.effectCount += step;
        Random random = new Random(System.currentTimeMillis());
        this.effects6.addElement(new AnimatedSprite3(this.posX - 12 + BattleScreen.abs(random.nextInt() % 25), this.posY - 30 +BattleScreen.abs(random.nextInt() % 35),0));
      }
      break;
    default:
      break;
    }
  }
  public static void clears(){
	  // paint fails after this until cinitclone runs again.
	  flips=null;
  }

    public boolean allDone;
    public int hp;
    public short posX;
    public short posY;
    public int speedX;
    public int speedY;
    public void advanceFrame() {
    }
}
