/*
 * Steps an actor through a 16-frame sequence on each initState call while its state is non-zero.
 * The frame number chooses the pose and delay, and frame 9 queues splash effects. The targets
 * vector, which setChildren replaces, decides where the splashes go: at each target if there are
 * any, otherwise at the actor's own target.
 */
package game.ui;

import java.util.Vector;

public final class TileHandler extends AnimationBase {
   private Vector targets = new Vector();

   public final void setChildren(Vector targets) {
      // The vector passed in is stored as it is, not copied, so later changes the caller makes to
      // it are seen here.
      this.targets = targets;
   }

   public final void initState(Actor actor) {
      super.initState(actor);
      // State 0 means idle, and the call then only runs the base setup.
      if(actor.state != 0) {
         // Frame 16 ends the run by setting state, frame and delay to 0. The increment below still
         // runs, so frame is left at 1.
         if(actor.frame == 16) {
            actor.state = 0;
            actor.frame = 0;
            actor.delay = 0;
         } else if(actor.frame >= 14 && actor.frame < 16) {
            actor.pose = 5;
            actor.delay = 7;
         } else if(actor.frame == 13 || actor.frame == 12) {
            actor.pose = 5;
            actor.delay = 6;
         } else if(actor.frame != 11 && actor.frame != 10) {
            actor.pose = 4;
            actor.delay = 4;
         } else {
            actor.pose = 4;
            actor.delay = 5;
         }

         if(actor.frame == 9) {
            SplashEffect splash;
            // Every target listed gets its own splash at its origin. Only an empty list falls back
            // to the actor's target, which must then be a Widget.
            if(this.targets.size() > 0) {
               for(int index = 0; index < this.targets.size(); ++index) {
                  splash = new SplashEffect(((Widget)this.targets.elementAt(index)).originX, ((Widget)this.targets.elementAt(index)).originY);
                  EntityList.queuedList.addElement(splash);
               }
            } else {
               splash = new SplashEffect(((Widget)actor.target).originX, ((Widget)actor.target).originY);
               EntityList.queuedList.addElement(splash);
            }
         }

         // The frame advances once per call, so the splash at frame 9 is queued once per run.
         ++actor.frame;
      }
   }

   public final void attachTarget(Monster3 monster) {
   }
}
