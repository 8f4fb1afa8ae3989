/*
 * Steps battle actors through frame-driven attack animations. Each step method maps actor.frame to
 * a draw layer and a state, and zeroes counter, frame and state on its last frame. In the early
 * frames it spawns effects through EntityList. paintFrame runs stepAnimation first, and only on
 * frame 13 does it apply the hit to the target and add impact effects and floating text. The
 * static offset tables are filled by cinitclone from the static initializer and nulled by clears,
 * so any step that indexes them needs cinitclone to have run since the last clears.
 */
package game.ui;

import java.util.Random;
import java.util.Vector;

public abstract class AnimationBase {

    /**
     * Eleven delay values rising from 3 to 8, kept public for callers.
     */
    public static int[] frameDelays;

    /**
     * X offsets stepSpike adds to the actor position, indexed by actor.index, paired with spikeY.
     */
    protected static byte[] spikeX;

    protected static byte[] spikeY;

    /**
     * Offsets for the effect stepAnimation queues every third frame, indexed by actor.index,
     * paired with wobbleY.
     */
    private static byte[] wobbleX;

    private static byte[] wobbleY;

    /**
     * Eight points around the actor, indexed by actor.frame in stepWobble, paired with flashY.
     */
    private static byte[] flashX;

    private static byte[] flashY;

    /**
     * Only cinitclone and clears touch these four tables in this class.
     */
    protected static byte[] bytesA;
    protected static byte[] bytesB;
    protected static byte[] bytesC;
    protected static byte[] bytesD;

    static {
        // registers this class, then builds the static offset tables
        Bootstrap.init(128);
        cinitclone();
    }public void initState(Actor actor) {
		// With no target the actor restarts at frame 0 in state -1; the layer is set to 4 either
		// way.
		if(actor.target==null) {actor.counter=0;actor.frame=0;actor.state=-1;}
		actor.layer = 4;
	}public void attachTarget(Monster3 monster) {
    }

    public void setChildren(Vector vector) {
    }

    public void setItems(Vector vector) {
    }

    /**
     * Fixed priority of 1 for this handler.
     */
    public int getPriority() {
        return 1;
    }

    public void setLayer(int layer) {
    }

    /**
     * Covers frames 0 to 20. Frame 20 resets. Frames 16–19 give layer 5 with state 7, 14–15 give
     * state 6, and 12–13 give layer 4 with state 5. Every other frame, including any above 20,
     * takes the last branch.
     */
    public static void stepAnimation(Actor actor, int effectType) {
        if(actor.frame==20) {
            actor.counter=0;actor.frame=0;actor.state=0;
        } else if(actor.frame==17||actor.frame==16||actor.frame==18||actor.frame==19) {
            actor.layer=5;actor.state=7;
        } else if(actor.frame==15||actor.frame==14) {
            actor.layer=5;actor.state=6;
        } else if(actor.frame==13||actor.frame==12) {
            actor.layer=4;actor.state=5;
        } else {
            actor.layer=4;actor.state=4;
            // Frames 0–5 place three effects at a distance of 20 minus the frame, shrinking
            // inward; at frame 2 they sit 18 px left, 18 px right and 18 px below, each 4 px up.
            if(actor.frame<6) {
                EntityList.addEffect(actor.posX-(20-actor.frame),actor.posY-4,4);
                EntityList.addEffect(actor.posX+(20-actor.frame),actor.posY-4,4);
                EntityList.addEffect(actor.posX,actor.posY-4+(20-actor.frame),4);
                // Type 1 also shakes the battle screen for 20 ticks and mirrors a four-way burst
                // around the target's origin, which requires target to be a Widget.
                if(effectType==1) {
                    MainCanvas.battleScreen.shakeTimer=20;
                    EntityList.addEffect((((Widget)(actor).target).originX)-(20-actor.frame),(((Widget)(actor).target).originY)-4,4);
                    EntityList.addEffect((((Widget)(actor).target).originX)+(20-actor.frame),(((Widget)(actor).target).originY)-4,4);
                    EntityList.addEffect((((Widget)(actor).target).originX),(((Widget)(actor).target).originY)-4-(20-actor.frame),4);
                    EntityList.addEffect((((Widget)(actor).target).originX),(((Widget)(actor).target).originY)-4+(20-actor.frame),4);
                }
            }
            // Frames 0, 3, 6 and 9 queue effect 11 at this actor's offset.
            if(actor.frame%3==0) {
                EntityList.queueEffect(actor.posX+wobbleX[actor.index],actor.posY+wobbleY[actor.index],11);
            }
        }
    }

    /**
     * Advances the animation one step, then only frame 13 does the hit work: shake, target
     * reaction, impact effects, damage number and effect name.
     */
    public final void paintFrame(Actor actor, boolean damageShake, int damageDivisor, int effectType) {
        stepAnimation(actor,effectType);
        if(actor.frame==13) {
            // Seeded from the clock, so the shake differs on each hit.
            Random random = new Random(System.currentTimeMillis());
            int xShake=0;
            int yShake=0;
            if(damageShake==true) {
                // nextInt can be negative, so the remainder lies in −19..19 and both axes start
                // with the same value.
                yShake = (xShake=random.nextInt()%20);
            }
            // Actors at index 0 or 1 keep only the horizontal shake. Any other case keeps only the
            // vertical shake, which stays 0 when damageShake is false.
            if((actor.index==0||actor.index==1)&&damageShake==true) {
                yShake=0;
            } else {
                xShake=0;
            }
            if(actor.target!=null) {
                // Type 1 targets are treated as Monster3. effectIndex 0 queues effect 11 and calls
                // onHit, effectIndex 2 queues effect 12 and calls knockback, and any other index
                // gets no reaction.
                if((((Widget)(actor).target).type==1)) {
                    if(actor.effectIndex==0) {
                        EntityList.queueEffect((((Widget)(actor).target).originX)+xShake,(((Widget)(actor).target).originY)-10+yShake,11);
                        ((Monster3)actor.target).onHit();
                    } else if(actor.effectIndex==2) {
                        EntityList.queueEffect((((Widget)(actor).target).originX)+xShake,(((Widget)(actor).target).originY)-10+yShake,12);
                        ((Monster3)actor.target).knockback();
                    }
                }
                // Any non-null target gets redrawMode 2, whatever its type.
                actor.target.redrawMode=2;
            }
            // Type 0 adds three effects 25 px above the target origin: 10 px left, 10 px right,
            // and 10 px higher at the centre.
            if(effectType==0) {
                EntityList.addEffect((((Widget)(actor).target).originX)-10+xShake,(((Widget)(actor).target).originY)-25+yShake,14);
                EntityList.addEffect((((Widget)(actor).target).originX)+10+xShake,(((Widget)(actor).target).originY)-25+yShake,14);
                EntityList.addEffect((((Widget)(actor).target).originX)+xShake,(((Widget)(actor).target).originY)-25-10+yShake,14);
            }
            // Damage 0 and 2000000 show no number. Otherwise the damage is scaled down, so 300
            // with divisor 3 shows 100; the divisor must not be 0.
            if(actor.damage!=0&&actor.damage!=2000000) {
                MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt("")+(actor.damage/damageDivisor),0,(((Widget)(actor).target).originX),(((Widget)(actor).target).originY)-15,-1,-2);
            }
            // Shows the effect's name at the same spot only when effectIndex is nonzero and inside
            // the effectNames array.
            if(actor.effectIndex!=0&&actor.effectIndex<SoundEffect.effectNames.length) {
                MainCanvas.battleScreen.addFloatingText(SoundEffect.effectNames[(actor.effectIndex)],0,(((Widget)(actor).target).originX),(((Widget)(actor).target).originY)-15,2,-2);
            }
        }
    }

    /**
     * Covers frames 0 to 15. Frame 15 resets, 13–14 give state 7, 11–12 give state 6 and 9–10 give
     * state 5. The rest take the effect branch.
     */
    public static void stepSpike(Actor actor) {
        if(actor.frame==15) {
            actor.counter=0;actor.frame=0;actor.state=0;
        } else if(actor.frame==14||actor.frame==13) {
            actor.layer=5;actor.state=7;
        } else if(actor.frame==12||actor.frame==11) {
            actor.layer=5;actor.state=6;
        } else if(actor.frame==10||actor.frame==9) {
            actor.layer=4;actor.state=5;
        } else {
            // Within frames 0–8 this fires at frames 0 and 5.
            if(actor.frame%5==0) {
                EntityList.queueEffect(actor.posX+spikeX[actor.index],actor.posY+spikeY[actor.index],16);
            }
            // Fires at frames 0 and 7, placing four effects at a distance of 30 minus the frame;
            // at frame 7 they sit 23 px left, right, above and below.
            if(actor.frame%7==0) {
                EntityList.addEffect(actor.posX+spikeX[actor.index]+30-actor.frame,actor.posY+spikeY[actor.index],17);
                EntityList.addEffect(actor.posX+spikeX[actor.index]-30+actor.frame,actor.posY+spikeY[actor.index],17);
                EntityList.addEffect(actor.posX+spikeX[actor.index],actor.posY+spikeY[actor.index]+30-actor.frame,17);
                EntityList.addEffect(actor.posX+spikeX[actor.index],actor.posY+spikeY[actor.index]-30+actor.frame,17);
            }
            actor.layer=4;actor.state=4;
        }
    }

    /**
     * A nine-frame cycle: frame 8 resets, 6–7 give state 7, 4–5 give state 6 and 2–3 give state 5.
     * Frames 0–1, and any others, give state 4 with no effects.
     */
    public static void stepJump(Actor actor) {
        if(actor.frame==8) {
            actor.counter=0;actor.frame=0;actor.state=0;
        } else if(actor.frame>=6&&actor.frame<8) {
            actor.layer=5;actor.state=7;
        } else if(actor.frame==5||actor.frame==4) {
            actor.layer=5;actor.state=6;
        } else if(actor.frame==3||actor.frame==2) {
            actor.layer=4;actor.state=5;
        } else {
            actor.layer=4;actor.state=4;
        }
    }

    /**
     * Covers frames 0 to 16. Frame 16 resets, 14–15 give state 7, 12–13 give state 6 and 10–11
     * give state 5.
     */
    public static void stepWobble(Actor actor) {
        if(actor.frame==16) {
            actor.counter=0;actor.frame=0;actor.state=0;
        } else if(actor.frame>=14&&actor.frame<16) {
            actor.layer=5;actor.state=7;
        } else if(actor.frame==13||actor.frame==12) {
            actor.layer=5;actor.state=6;
        } else if(actor.frame==11||actor.frame==10) {
            actor.layer=4;actor.state=5;
        } else {
            // Frames 0–3 queue effect 15 and frames 4–7 add it, walking the flash ring 10 px above
            // the actor; frame 1 lands at x−15, y+3. Frames 8 and 9 spawn nothing.
            if(actor.frame<4) {
                EntityList.queueEffect(actor.posX+flashX[actor.frame],actor.posY-10+flashY[actor.frame],15);
            } else if(actor.frame<8) {
                EntityList.addEffect(actor.posX+flashX[actor.frame],actor.posY-10+flashY[actor.frame],15);
            }
            actor.layer=4;actor.state=4;
        }
    }

    /**
     * Maps frames to layer and state exactly as stepJump does.
     */
    public static void stepFall(Actor actor) {
        if(actor.frame==8) {
            actor.counter=0;actor.frame=0;actor.state=0;
        } else if(actor.frame==7||actor.frame==6) {
            actor.layer=5;actor.state=7;
        } else if(actor.frame==5||actor.frame==4) {
            actor.layer=5;actor.state=6;
        } else if(actor.frame==3||actor.frame==2) {
            actor.layer=4;actor.state=5;
        } else {
            actor.layer=4;actor.state=4;
        }
    }

    /**
     * After this, cinitclone must run again before stepAnimation, stepSpike or stepWobble index a
     * table.
     */
    public static void clears() {
        frameDelays = null;
        bytesA = null;
        bytesB = null;
        bytesC = null;
        bytesD = null;
        spikeX = null;
        spikeY = null;
        wobbleX = null;
        wobbleY = null;
        flashX = null;
        flashY = null;
    }public static void cinitclone() {
        frameDelays = new int[] { 3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8, };
        bytesA = new byte[] {};
        bytesB = new byte[] { -30, -30, -30, -30, };
        bytesC = new byte[] {};
        bytesD = new byte[] {};
        spikeX = new byte[] {};
        spikeY = new byte[] {};
        wobbleX = new byte[] {};
        wobbleY = new byte[] {};
        // Paired with flashY, indices 0, 2, 4 and 6 give (−30,0), (0,20), (30,0) and (0,−20), with
        // diagonals between them.
        flashX = new byte[] { -30, -15, 0, 15, 30, 15, 0, -15, };
        flashY = new byte[] { 0, 13, 20, 13, 0, -13, -20, -13, };
    }

    // a monster's action step (Monster3 state 3) is its handler's attachTarget
    public void run(Monster3 monster) {
        attachTarget(monster);
    }
}
