/*
 * Each instance is a spawner driven by tick(). tick() looks up its track record by id in the
 * shared static tracks list and does nothing when none matches. Otherwise it counts calls until
 * timer equals delay, then builds an AnimatedSprite7 whose base and offset come from moveKind and
 * adds it to the battle screen's entities. The static initializer calls Bootstrap.init(75) and
 * creates an empty tracks list; after clears() sets it to null, findTrack throws a
 * NullPointerException.
 */
package game.ui;

import java.util.Vector;

/** Periodically spawns sprites for a track; in mode 0 the spawn position
 *  follows the actor with the given id. */
public final class AnimationTrack {

    public static Vector tracks;

    public short trackId;
    public short loops;
    public short delay;
    public short angle;
    public short posX;
    public short posY;
    public byte mode;
    public short actorId;
    public byte moveKind;
    public short[] offsetsX;
    public short[] offsetsY;
    public short timer;
    private short steps;
    private short offsetIndex;

    public AnimationTrack() {
        this.timer = 0;
    }

    public static void initTracks() {
        AnimationTrack.tracks = new Vector();
    }

    public final void tick() {
        RecordSet t = AnimationTrack.findTrack(this.trackId);
        if (t == null) {
            return;
        }
        // Mode 0 copies the actor's origin on every call, not only on spawn calls, so a sprite
        // starts wherever the actor stands at that moment.
        if (this.mode == 0) {
            Widget e = MainCanvas.battleScreen.findAnyEntity(this.actorId);
            this.posX = e.originX;
            this.posY = e.originY;
        }
        // With delay 3 and timer starting at 0, the first spawn comes on the fourth call and then
        // on every third call, because timer is reset to 0 and incremented to 1 on the same call.
        // With delay 0 the first call spawns.
        if (this.timer == this.delay) {
            this.timer = 0;
            AnimatedSprite7 nE = new AnimatedSprite7();
            nE.trackId = this.trackId;
            nE.targetId = this.actorId;
            nE.followTarget = this.mode;
            switch (this.moveKind) {
                case 0: {
                    nE.baseX = this.posX;
                    nE.baseY = this.posY;
                    break;
                }
                case 1: {
                    // random distance in a random direction (fixed point, >> 10)
                    int i = GameAssets.randomInt(this.angle);
                    int iM = GameAssets.randomInt(360);
                    int iX = i * GeoMath.cos(GeoMath.normalizeAngle(iM)) >> 10;
                    int iY = -(i * GeoMath.sin(GeoMath.normalizeAngle(iM))) >> 10;
                    nE.baseX = this.posX;
                    nE.baseY = this.posY;
                    nE.offsetX = (short)iX;
                    nE.offsetY = (short)iY;
                    break;
                }
                case 2: {
                    nE.baseX = this.posX;
                    nE.baseY = this.posY;
                    // In mode 0 the offset stays separate from the base, while other modes fold it
                    // into the base.
                    if (this.mode == 0) {
                        nE.offsetX = this.offsetsX[this.offsetIndex];
                        nE.offsetY = this.offsetsY[this.offsetIndex];
                        break;
                    }
                    nE.baseX += this.offsetsX[this.offsetIndex];
                    nE.baseY += this.offsetsY[this.offsetIndex];
                    break;
                }
            }
            ++this.steps;
            ++this.offsetIndex;
            // Both offset arrays share one index, so offsetsY must be at least as long as
            // offsetsX.
            if (this.offsetsX != null && this.offsetIndex >= this.offsetsX.length) {
                this.offsetIndex = 0;
            }
            // A loops value of -1 never ends the track. Otherwise the track leaves the listeners
            // once steps reaches loops, and the sprite built on this call is still added.
            if (this.loops != -1 && this.steps >= this.loops) {
                BattleScreen.listeners.removeElement(this);
            }
            // Only modes 0 and 1 add the new sprite; any other mode builds it and drops it.
            switch (this.mode) {
                case 0: 
                case 1: {
                    MainCanvas.battleScreen.entities.addElement(nE);
                }
            }
        }
        ++this.timer;
    }

    public static RecordSet findTrack(short id) {
        for (int i = 0; i < AnimationTrack.tracks.size(); ++i) {
            RecordSet t = (RecordSet)AnimationTrack.tracks.elementAt(i);
            // A track matches when its count equals the id, and the first match wins.
            if (t.count != id) continue;
            return t;
        }
        return null;
    }

    public static void clears() {
        AnimationTrack.tracks = null;
    }

    static {
        Bootstrap.init(75);
        AnimationTrack.initTracks();
    }
}
