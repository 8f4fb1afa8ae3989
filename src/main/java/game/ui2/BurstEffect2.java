/*
 * Spawns bursts of falling sprites around one or several widgets while an actor's animation runs.
 * The constructor opens the packed resources, reads one image and releases them. Each initState
 * call advances the actor by one tick. Every third tick it adds six FallingSprite objects to the
 * back effect layer for each target, or six around the actor's own target when the target list is
 * empty.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class BurstEffect2 extends PlayerAnimator {
  Image burstImage;
  private Vector targets;

  public BurstEffect2(int mode) {
    this.targets = new Vector();
    PackedResources.load(Strings.get(""));
    this.burstImage = PackedResources.loadImage(Strings.get(""));
    PackedResources.release();
  }

  public final void setChildren(Vector targets) {
    this.targets = targets;
  }

  public final void setItems(Vector targets) {
    this.targets = targets;
  }

  public final void attachTarget(MonsterSprite2 target) {
  }

  public final void initState(Actor actor) {
    super.initState(actor);
    // A zero remaining count does nothing at all: the tick is not advanced and no sprites are
    // added.
    if (actor.remaining == 0) {
      return;
    } else {
      stepJump(actor);
      // Bursts happen only on ticks divisible by three, such as 0, 3 and 6.
      if (actor.tick % 3 == 0) {
        if (this.targets.size() > 0) {
          for(int i = 0; i < this.targets.size(); ++i) {
            Widget2 widget = (Widget2)this.targets.elementAt(i);

            for(int j = 0; j < 6; ++j) {
              // Each sprite starts at the widget's scroll position minus 25 plus a random amount
              // below 50, which scatters the six in a box about 50 pixels wide around it.
              FallingSprite sprite = new FallingSprite(this, widget.scrollX - 25 + GameAssets.randomBelow(50), widget.scrollY - 25 + GameAssets.randomBelow(50));
              EffectList.backLayer.addElement(sprite);
            }
          }
        } else {
          for(int i = 0; i < 6; ++i) {
            FallingSprite sprite = new FallingSprite(this, actor.target.scrollX - 25 + GameAssets.randomBelow(50), actor.target.scrollY - 25 + GameAssets.randomBelow(50));
            EffectList.backLayer.addElement(sprite);
          }
        }
      }

      // The tick advances after the spawn test, so the next call tests the next value.
      ++actor.tick;
    }
  }
}
