/*
 * On every third frame, queues six ExplosionSprites at random points around each widget in its
 * list, or around the actor's own target when the list is empty. The icon is loaded from the
 * resource archive once in the constructor. setChildren and setItems both replace that list.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ParticleEmitter extends AnimationBase
{
    Image icon;
    
    private Vector targets;
    
    public ParticleEmitter(final int n) {
        this.targets = new Vector();
        ResourceArchive.open(Strings.WK(""));
        this.icon = ResourceArchive.loadImage(Strings.WK(""));
        // The archive is released right after loading, so it is held only during construction.
        ResourceArchive.release();
    }
    
    public final void setChildren(final Vector vector) {
        this.targets = vector;
    }
    
    public final void setItems(final Vector vector) {
        this.targets = vector;
    }
    
    public final void attachTarget(final Monster3 monster3) {
    }
    
    public final void initState(final Actor actor) {
        super.initState(actor);
        if (actor.state == 0) {
            return;
        }
        AnimationBase.stepJump(actor);
        // Frames 0, 3, 6 and so on emit, checked before the frame is advanced at the end.
        if (actor.frame % 3 == 0) {
            if (this.targets.size() > 0) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    final Widget widget = (Widget) this.targets.elementAt(i);
                    for (int j = 0; j < 6; ++j) {
                        // randomInt(50) shifted back by 25 spreads the sprites both ways around
                        // the widget's origin.
                        EntityList.queuedList.addElement(new ExplosionSprite(this, widget.originX - 25 + GameAssets.randomInt(50), widget.originY - 25 + GameAssets.randomInt(50)));
                    }
                }
            }
            else {
                for (int k = 0; k < 6; ++k) {
                    EntityList.queuedList.addElement(new ExplosionSprite(this, ((Widget)actor.target).originX - 25 + GameAssets.randomInt(50), ((Widget)actor.target).originY - 25 + GameAssets.randomInt(50)));
                }
            }
        }
        ++actor.frame;
    }
}
