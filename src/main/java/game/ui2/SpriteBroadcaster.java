/*
 * Animates an attacker and fires one shot at each sprite in its target list when the attacker's
 * frame index reaches 3.
 */
package game.ui2;

import java.util.Vector;

public final class SpriteBroadcaster extends PlayerAnimator {

    private Vector targets = new Vector();
    private boolean done;

    public SpriteBroadcaster(boolean initial) {
        this.done = false;
    }

    /**
     * The given vector is used directly, not copied.
     */
    public final void setChildren(Vector children) {
        this.targets = children;
    }

    public final void initState(Actor actor) {
    }

    public final void attachTarget(MonsterSprite2 attacker) {
        // On the fourth frame, fire a shot at every target
        if (attacker.frameIndex == 3 && !this.done) {
            for (int i = 0; i < this.targets.size(); ++i) {
                Sprite2 target = (Sprite2) this.targets.elementAt(i);
                // The shot starts at the attacker's position offset by bufferR and bufferS,
                // indexed by the attacker's slot.
                BattleScreen.addShot(7, attacker, target, attacker.scrollX + bufferR[attacker.slot], attacker.scrollY + bufferS[attacker.slot], target.knockbackX, (byte) 0);
            }
        }

        // The frame index advances on every call, so the firing test matches once per pass through
        // frame 3.
        ++attacker.frameIndex;
    }
    public int[] bufferR;
    public int[] bufferS;
}
