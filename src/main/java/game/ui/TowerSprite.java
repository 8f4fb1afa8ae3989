/*
 * Per-frame behaviour for a tower, advanced by initState on each step of an actor. Mode 0 fires
 * angled shots at step 3, repeating that step until delay shots are out. Mode 1 spawns damage
 * numbers on the target on every even frame. The layer chooses both the delay, read from
 * frameDelays, and the hit count.
 */
package game.ui;

public final class TowerSprite extends AnimationBase {
    private int layer;
    private int mode;
    private byte shotIndex;
    private byte frameCount;
    private byte delay;

    public TowerSprite(int mode) {
        this.delay = 1;
        this.mode = mode;
    }

    public final void setLayer(int layer) {
        this.layer = layer;
    }

    public final int getPriority() {
        // Also caches the layer's frame delay, which later splits damage across shots.
        this.delay = (byte)AnimationBase.frameDelays[this.layer];
        return AnimationBase.frameDelays[this.layer];
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        // An actor that is not ready is left untouched, and its step does not advance.
        if (actor.ready == 0) {
            return;
        }
        // Step 8 restarts both the shot counter and the frame counter.
        if (actor.step == 8) {
            this.shotIndex = 0;
            this.frameCount = 0;
        }
        stepJump(actor);
        if (actor.step == 3 && this.mode == 0) {
            // Only pose 3 has angles. Other poses have empty rows, so the bounds check below fires
            // nothing for them.
            short[][] shots = new short[][]{
                new short[0],
                new short[0],
                new short[0],
                new short[]{0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225}
            };

            if (actor.pose <= offsetsX.length - 1 && actor.pose <= offsetsY.length - 1 && actor.pose <= shots.length - 1 && this.shotIndex <= shots[actor.pose].length - 1) {
                // Damage is split across the delay's shots unless it holds the 2000000 value,
                // which passes through whole: 300 with delay 3 gives 100 per shot.
                int dur = actor.enabled != 2000000 ? actor.enabled / this.delay : actor.enabled;
                BattleScreen.addTowerShot(3, actor, actor.target, actor.originX + offsetsX[actor.pose], actor.originY + offsetsY[actor.pose], dur, actor.pendingRight, shots[actor.pose][this.shotIndex]);
            }

            this.shotIndex = (byte)(this.shotIndex + 1);
            // Step is reset to 0, which the increment at the end raises to 1, so step 3 is reached
            // again until delay shots have fired.
            if (this.shotIndex < this.delay) {
                actor.step = 0;
            }
        }
        if (this.frameCount % 2 == 0 && this.mode == 1) {
            int numHits = 1;
            // Layers 4 to 6 hit twice, layer 7 and above four times, and any other layer once.
            if (this.layer < 7 && this.layer > 3) {
                numHits = 2;
            } else if (this.layer >= 7) {
                numHits = 4;
            }

            for (int i = 0; i < numHits; ++i) {
                // Each number starts 200 pixels above the target, which is cast to Widget.
                DamageNumberEffect dmg = new DamageNumberEffect(this, ((Widget)actor.target).originX, ((Widget)actor.target).originY - 200, actor.target);
                if (actor.enabled != 2000000) {
                    dmg.amount = actor.enabled / this.delay;
                } else {
                    dmg.amount = actor.enabled;
                }
                EntityList.queuedList.addElement(dmg);
                EntityList.queueEffect(actor.originX, actor.originY - 15, 23);
            }
        }

        actor.step++;
        if (this.mode == 1) {
            // Only mode 1 advances the frame counter that drives the even-frame check.
            this.frameCount = (byte)(this.frameCount + 1);
        }
    }

    public final void attachTarget(Monster3 monster) {
    }

    /**
     * Per-pose offsets added to the actor's origin for shots. Mode 0 reads them at step 3, so they
     * must be assigned before then, or the bounds check throws.
     */
    public int[] offsetsX;
    public int[] offsetsY;
}
