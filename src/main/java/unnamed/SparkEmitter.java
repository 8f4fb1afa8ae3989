/*
 * Spawns falling spark sprites while an actor animates. The constructor loads the spark image
 * between opening the resource archive and releasing it. initState runs the walk update on each
 * non-zero sub-frame and, on every third step, adds six FallingSprites near each target, or near
 * the acting actor when there are no targets. loadItems and saveItems both replace the target
 * list.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class SparkEmitter extends ActorAnimator {

    Image sparkImage;
    private Vector targets = new Vector();

    public SparkEmitter(int a) {
        // The archive has to be open for loadImage, so the release comes only after the image is
        // read.
        ResourceArchive.loadResource(KeyScheduleThread.decrypt(""));
        sparkImage = ResourceArchive.loadImage(KeyScheduleThread.decrypt(""));
        ResourceArchive.releaseInstance();
    }//end constructor

    public final void loadItems(Vector v) {
        targets = v;
    }//end method

    public final void saveItems(Vector v) {
        targets = v;
    }//end method

    public final void attachSprite(MonsterSprite p) {
    }

    public final void initState(GameState state) {
        super.initState(state);
        if (state.subFrame == 0) {
            return;
        } else {
            ActorAnimator.updateWalk(state);
            // Steps 0, 3, 6 and so on emit sparks, six for each target, each placed at −25 plus
            // nextRandom(50) from the target's view position.
            if (state.step % 3 == 0) {
                if (targets.size() > 0) {
                    for (int i = 0; i < targets.size(); i++) {
                        UiElement t = (UiElement) targets.elementAt(i);
                        for (int u = 0; u < 6; u++) {
                            FallingSprite f = new FallingSprite(this, t.viewX - 25 + GameResources.nextRandom(50), t.viewY - 25 + GameResources.nextRandom(50));
                            SpriteList.effectList.addElement(f);
                        }//end for
                    }//end for
                } else {
                    // With an empty target list, the sparks gather around the actor that owns this
                    // state.
                    for (int i = 0; i < 6; i++) {
                        FallingSprite f = new FallingSprite(this, ((UiElement) state.actor).viewX - 25 + GameResources.nextRandom(50), ((UiElement) state.actor).viewY - 25 + GameResources.nextRandom(50));
                        SpriteList.effectList.addElement(f);
                    }//end for
                }//end if
            }//end if
            // The step only advances on non-zero sub-frames, because sub-frame 0 returns above.
            state.step++;
        }//end if
    }//end method

}
