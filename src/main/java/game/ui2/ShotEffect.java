/*
 * Plays a shot animation for an actor and can split its power over several hits. getPriority reads
 * the hit count for the current stage from SpikeAnimSizes and stores it in repeat. Each initState
 * call advances the actor one tick. At tick 10, with hub 0, it shows a briefing and loops back
 * until repeat hits are done; with any other hub it adds a hit effect and two back-layer effects
 * instead.
 */
package game.ui2;

public final class ShotEffect extends PlayerAnimator {
  private int set;
  private int hub;
  private byte repeat = 1;
  private int shotStage = 0;

  public ShotEffect(int mode) {
    this.hub = 0;
  }

  public final void setLayer(int stage) {
    this.shotStage = stage;
  }

  public final int getPriority() {
    this.repeat = (byte)SpikeAnimSizes[this.shotStage];
    return SpikeAnimSizes[this.shotStage];
  }

  public final void initState(Actor actor) {
    super.initState(actor);
    // A zero remaining count does nothing at all, and the tick stays where it is.
    if (actor.remaining == 0) {
      return;
    } else {
      // Tick 15 resets the hit counter, so a later pass counts its hits from zero again.
      if (actor.tick == 15) {
        this.set = 0;
      }

      stepSpike(actor);
      if (actor.tick == 10) {
        if (this.hub == 0) {
          // A power of 2000000 is passed whole; any other power is divided by repeat, so a power
          // of 90 over 3 hits gives 30 per hit.
          BattleScreen.showBriefing(0, actor, actor.target, actor.x, actor.y - 15, actor.power != 2000000 ? actor.power / this.repeat : actor.power, actor.damage, 2);
          ++this.set;
          if (this.set < this.repeat) {
            // Setting tick 7 means the increment below makes the next call see tick 8, so the next
            // hit comes three calls later.
            actor.tick = 7;
          }
        } else {
          int offset = 0;
          int dx;
          // The hit effect is placed 10 pixels right when facing is 3, otherwise 10 pixels left,
          // and 22 pixels up in both cases.
          if (actor.facing == 3) {
            dx = 10;
          } else {
            dx = -10;
          }

          GameCanvas.playScreen.addHitEffect(actor, actor.target, dx, -22, actor.facing, actor.power != 2000000 ? actor.power / this.repeat : actor.power, 1);
          EffectList.addToBack(actor.target.scrollX, actor.target.scrollY - 15, 32);
          EffectList.addToBack(actor.target.scrollX, actor.target.scrollY - 10, 9);
        }
      }

      ++actor.tick;
    }
  }

  public final void attachTarget(MonsterSprite2 target) {
  }
}
