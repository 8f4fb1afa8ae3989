/*
 * Drives actor animation by frame number: each static step method maps an actor's current frame to
 * a drawing layer and a next state, and resets cycle, frame and next state to 0 on the cycle's
 * last frame. Several of them also spawn effects through EffectList at chosen frames. paintFrame
 * combines stepAnimation with the hit effects and floating text shown on frame 13. The offset
 * tables are shared static state, built by cinitclone from the static initializer and dropped by
 * clears.
 */
package game.ui2;

import java.util.Random;
import java.util.Vector;

public abstract class PlayerAnimator {
   
    public static int[] SpikeAnimSizes;
    // the handlers' (the subclasses') offsets by facing: bufferR and bufferS where a shot starts, bufferO and bufferP
    // where a puff rises (the twins' protected tables: game.ui AnimationBase.bytesA..D, unnamed ActorAnimator.auxBytesA..D)
    protected static byte[] bufferR;
    protected static byte[] bufferS;
    protected static byte[] bufferO;
    protected static byte[] bufferP;
    /**
     * Indexed by the actor's side in stepSpike.
     */
    protected static byte[] PartAnimXs;
    protected static byte[] PartAnimYs;
    /**
     * Eight entries each, indexed by frame in stepWobble, so frames 0 to 7 each get their own
     * point.
     */
    private static byte[] EffectAnimXs;
    private static byte[] EffectAnimYs;
    /**
     * Indexed by the actor's side in stepAnimation.
     */
    private static byte[] FartAnimXs;
    private static byte[] FartAnimYs;
    
    /**
     * Resets the frame counters only for an actor without a viewport; an actor that has one keeps
     * its cycle, frame and nextState. The layer is set to 4 either way.
     */
    public void initState(Actor actor)
    {
        if(actor.viewport == null)
        {
            actor.cycle = 0;
            actor.frame = 0;
            actor.nextState = -1;
        }
        actor.layer = 4;
    }
    
    /**
     * attachTarget, setChildren, setItems and setLayer do nothing here, and getPriority returns 1;
     * none of them is final, so a subclass may override each one.
     */
    public void attachTarget(MonsterSprite2 m)
    {
    }
    
    public void setChildren(Vector c)
    {
    }
    
    public void setItems(Vector i)
    {
    }
    
    public int getPriority()
    {
       return 1;
    }
    
    public void setLayer(int l)
    {
    }
    
    /**
     * Frame 20 ends the cycle. Frames 16 to 19 give layer 5 and state 7; 14 and 15 give layer 5
     * and state 6; 12 and 13 give layer 4 and state 5. Every other frame gives layer 4 and state 4
     * and may spawn effects. When dir is 1 the viewport is cast to Widget2, so it must be one.
     */
    public static void stepAnimation(Actor actor, int dir)
    {
        if(actor.frame == 20)
        {
            actor.cycle = 0;
            actor.frame = 0;
            actor.nextState = 0;
        } else
        if(actor.frame != 17 && actor.frame != 16 && actor.frame != 18 && actor.frame != 19)
        {
            if(actor.frame == 15 || actor.frame == 14)
            {
                actor.layer = 5;
                actor.nextState = 6;
            } else
            if(actor.frame == 13 || actor.frame == 12)
            {
                actor.layer = 4;
                actor.nextState = 5;
            } else
            {
                actor.layer = 4;
                actor.nextState = 4;
                // Frames 0 to 5 place type 4 effects 20 minus frame pixels from a point 4 pixels
                // above the actor, to its left, right and below; frame 0 puts them 20 away and
                // frame 5 puts them 15 away.
                if(actor.frame < 6)
                {
                    EffectList.addToFront(actor.x - (20 - actor.frame), actor.y - 4, 4);
                    EffectList.addToFront(actor.x + (20 - actor.frame), actor.y - 4, 4);
                    EffectList.addToFront(actor.x, (actor.y - 4) + (20 - actor.frame), 4);
                    // With dir 1 the same burst is also drawn around the viewport in four
                    // directions, including above, and the play screen's animTimer is set to 20.
                    if(dir == 1)
                    {
                        GameCanvas.playScreen.animTimer = 20;
                        EffectList.addToFront((((Widget2)actor.viewport).x - (20 - actor.frame)), (((Widget2)actor.viewport).y - 4), 4);
                        EffectList.addToFront((((Widget2)actor.viewport).x + (20 - actor.frame)), (((Widget2)actor.viewport).y - 4), 4);
                        EffectList.addToFront((((Widget2)actor.viewport).x), ((((Widget2)actor.viewport).y - 4) - (20 - actor.frame)), 4);
                        EffectList.addToFront((((Widget2)actor.viewport).x), ((((Widget2)actor.viewport).y - 4) + (20 - actor.frame)), 4);
                    }
                }
                // On frames in this branch divisible by 3, such as 0, 3, 6 and 9, a type 11 effect
                // is added at the side's offset.
                if(actor.frame % 3 == 0)
                {
                    EffectList.addToBack(actor.x + FartAnimXs[actor.side], actor.y + FartAnimYs[actor.side], 11);
                }
            }
        } else
        {
            actor.layer = 5;
            actor.nextState = 7;
        }
    }
    
    /**
     * Advances the animation through stepAnimation with dir2, then acts only on frame 13, which
     * that step never resets. Here dir divides the shown value and dir2 picks the extra burst. The
     * viewport is read as a Widget2 whenever dir2 is 0 or any text is shown.
     */
    public final void paintFrame(Actor a, boolean w, int dir, int dir2)
    {
        PlayerAnimator.stepAnimation(a, dir2);
        if(a.frame == 13)
        {
            // A new generator seeded with the current time is made for each hit frame.
            Random r = new Random(System.currentTimeMillis());
            int offsetX = 0;
            int offsetY = 0;
            // random jitter on a single axis, picked by the facing side
            if(w)
            {
                // Java's remainder keeps the sign of nextInt, so the jitter ranges from -19 to 19;
                // for example, -45 gives -5.
                offsetX = offsetY = r.nextInt() % 20;
            }
            if(a.side == 0 || a.side == 1)
            {
                offsetY = 0;
            } else
            if(w)
            {
                offsetX = 0;
            }
            if(a.viewport != null)
            {
                // Only a viewport with parentId 1 gets the label effect: label 0 adds type 11 and
                // calls refresh, and label 2 adds type 12 and calls applyOffset. Both cast the
                // viewport to MonsterSprite2.
                if(((Widget2)a.viewport).parentId == 1)
                {
                    if(a.labelIndex == 0)
                    {
                        EffectList.addToBack((((Widget2)a.viewport).x + offsetX), (((Widget2)a.viewport).y - 10) + offsetY, 11);
                        ((MonsterSprite2)a.viewport).refresh();
                    } else
                    if(a.labelIndex == 2)
                    {
                        EffectList.addToBack((((Widget2)a.viewport).x + offsetX), (((Widget2)a.viewport).y - 10) + offsetY, 12);
                        ((MonsterSprite2)a.viewport).applyOffset();
                    }
                }
                // poseTimer is set to 2 for any viewport, whatever its parentId.
                a.viewport.poseTimer = 2;
            }
            // dir2 0 adds three type 14 effects around a point 25 pixels above the viewport: one
            // 10 pixels to the left, one 10 to the right and one 10 higher.
            if(dir2 == 0)
            {
                EffectList.addToFront((((Widget2)a.viewport).x - 10) + offsetX, (((Widget2)a.viewport).y - 25) + offsetY, 14);
                EffectList.addToFront((((Widget2)a.viewport).x + 10) + offsetX, (((Widget2)a.viewport).y - 25) + offsetY, 14);
                EffectList.addToFront((((Widget2)a.viewport).x + offsetX), ((((Widget2)a.viewport).y - 25) - 10) + offsetY, 14);
            }
            // Values 0 and 2000000 are not shown; any other is divided by dir, so 300 with dir 3
            // shows 100, placed 15 pixels above the viewport.
            if(a.value != 0 && a.value != 2000000)
            {
                GameCanvas.playScreen.addSlotEntry((new StringBuffer()).append(Strings.lookup("")).append(a.value / dir).toString(), 0, ((Widget2)a.viewport).x, ((Widget2)a.viewport).y - 15, -1, -2);
            }
            // Label 0 and indices past the end of Labels.texts show no label text.
            if(a.labelIndex != 0 && a.labelIndex < Labels.texts.length)
            {
                GameCanvas.playScreen.addSlotEntry(Labels.texts[a.labelIndex], 0, ((Widget2)a.viewport).x, ((Widget2)a.viewport).y - 15, 2, -2);
            }
        }
    }
    
    /**
     * The same layer and state scheme on a cycle ending at frame 15. Frames 13 and 14 give layer 5
     * and state 7; 11 and 12 give layer 5 and state 6; 9 and 10 give layer 4 and state 5. The rest
     * give layer 4 and state 4 and may spawn effects.
     */
    public static void stepSpike(Actor actor)
    {
        if(actor.frame == 15)
        {
            actor.cycle = 0;
            actor.frame = 0;
            actor.nextState = 0;
        } else
        if(actor.frame == 14 || actor.frame == 13)
        {
            actor.layer = 5;
            actor.nextState = 7;
        } else
        if(actor.frame == 12 || actor.frame == 11)
        {
            actor.layer = 5;
            actor.nextState = 6;
        } else
        if(actor.frame == 10 || actor.frame == 9)
        {
            actor.layer = 4;
            actor.nextState = 5;
        } else
        {
            // Every fifth frame adds a type 16 effect at the side's offset.
            if(actor.frame % 5 == 0)
            {
                EffectList.addToBack(actor.x + PartAnimXs[actor.side], actor.y + PartAnimYs[actor.side], 16);
            }
            // Every seventh frame adds four type 17 effects 30 minus frame pixels from that point,
            // to its right, left, below and above. Frame 0 puts them 30 away and also meets the
            // fifth-frame rule; frame 7 puts them 23 away.
            if(actor.frame % 7 == 0)
            {
                EffectList.addToFront((actor.x + PartAnimXs[actor.side] + 30) - actor.frame, actor.y + PartAnimYs[actor.side], 17);
                EffectList.addToFront((actor.x + PartAnimXs[actor.side] - 30) + actor.frame, actor.y + PartAnimYs[actor.side], 17);
                EffectList.addToFront(actor.x + PartAnimXs[actor.side], (actor.y + PartAnimYs[actor.side] + 30) - actor.frame, 17);
                EffectList.addToFront(actor.x + PartAnimXs[actor.side], (actor.y + PartAnimYs[actor.side] - 30) + actor.frame, 17);
            }
            actor.layer = 4;
            actor.nextState = 4;
        }
    }
    
    /**
     * The same scheme on a cycle ending at frame 16. Frames 14 and 15 give layer 5 and state 7; 12
     * and 13 give layer 5 and state 6; 10 and 11 give layer 4 and state 5. The rest give layer 4
     * and state 4.
     */
    public static void stepWobble(Actor actor)
    {
        if(actor.frame == 16)
        {
            actor.cycle = 0;
            actor.frame = 0;
            actor.nextState = 0;
        } else
        if(actor.frame >= 14 && actor.frame < 16)
        {
            actor.layer = 5;
            actor.nextState = 7;
        } else
        if(actor.frame == 13 || actor.frame == 12)
        {
            actor.layer = 5;
            actor.nextState = 6;
        } else
        if(actor.frame == 11 || actor.frame == 10)
        {
            actor.layer = 4;
            actor.nextState = 5;
        } else
        {
            // Frames 0 to 3 add a type 15 effect through addToBack and frames 4 to 7 through
            // addToFront, each at that frame's table point 10 pixels up; frames 8 and 9 add none.
            if(actor.frame < 4)
            {
                EffectList.addToBack(actor.x + EffectAnimXs[actor.frame], (actor.y - 10) + EffectAnimYs[actor.frame], 15);
            } else
            if(actor.frame < 8)
            {
                EffectList.addToFront(actor.x + EffectAnimXs[actor.frame], (actor.y - 10) + EffectAnimYs[actor.frame], 15);
            }
            actor.layer = 4;
            actor.nextState = 4;
        }
    }
    
    /**
     * A cycle ending at frame 8 that spawns no effects. Frames 6 and 7 give layer 5 and state 7; 4
     * and 5 give layer 5 and state 6; 2 and 3 give layer 4 and state 5; 0 and 1 give layer 4 and
     * state 4.
     */
    public static void stepJump(Actor actor)
    {
        if(actor.frame == 8)
        {
            actor.cycle = 0;
            actor.frame = 0;
            actor.nextState = 0;
        } else
        if(actor.frame >= 6 && actor.frame < 8)
        {
            actor.layer = 5;
            actor.nextState = 7;
        } else
        if(actor.frame == 5 || actor.frame == 4)
        {
            actor.layer = 5;
            actor.nextState = 6;
        } else
        if(actor.frame == 3 || actor.frame == 2)
        {
            actor.layer = 4;
            actor.nextState = 5;
        } else
        {
            actor.layer = 4;
            actor.nextState = 4;
        }
    }
    
    /**
     * Gives the same layer and next state as stepJump for every frame.
     */
    public static void stepFall(Actor actor)
    {
        if(actor.frame == 8)
        {
            actor.cycle = 0;
            actor.frame = 0;
            actor.nextState = 0;
        } else
        if(actor.frame == 7 || actor.frame == 6)
        {
            actor.layer = 5;
            actor.nextState = 7;
        } else
        if(actor.frame == 5 || actor.frame == 4)
        {
            actor.layer = 5;
            actor.nextState = 6;
        } else
        if(actor.frame == 3 || actor.frame == 2)
        {
            actor.layer = 4;
            actor.nextState = 5;
        } else
        {
            actor.layer = 4;
            actor.nextState = 4;
        }
    }
    
    /**
     * Allocates every table; the static initializer runs it once, and it must run again after
     * clears before any step method reaches a table lookup.
     */
    public static void cinitclone()
    {
        SpikeAnimSizes = (new int[] {
            3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 
            8
        });
        bufferR = (new byte[] {
        });
        bufferS = (new byte[] {
            -30, -30, -30, -30
        });
        bufferO = (new byte[] {
        });
        bufferP = (new byte[] {
        });
        PartAnimXs = (new byte[] {
        });
        PartAnimYs = (new byte[] {
        });
        EffectAnimXs = new byte[] {
            -30, -15, 0, 15, 30, 15, 0, -15
        };
        EffectAnimYs = new byte[] {
            0, 13, 20, 13, 0, -13, -20, -13
        };
        FartAnimXs = (new byte[] {
        });
        FartAnimYs = (new byte[] {
        });
    }
    
    /**
     * Drops all eleven tables; until cinitclone runs again, stepAnimation, stepSpike and
     * stepWobble throw when they reach a table lookup.
     */
    public static void clears()
    {
        SpikeAnimSizes = null;
        bufferR = null;
        bufferS = null;
        bufferO = null;
        bufferP = null;
        PartAnimXs = null;
        PartAnimYs = null;
        EffectAnimXs = null;
        EffectAnimYs = null;
        FartAnimXs = null;
        FartAnimYs = null;
    }
    
    static 
    {
        // Loader.setup runs before the tables are built.
        Loader.setup(128);
        PlayerAnimator.cinitclone();
    }
}
