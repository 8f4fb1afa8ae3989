/*
 * Fires a burst of timed shots when the wobble animation reaches step 9. Each pass fires one shot
 * that carries its share of the damage, with a start offset and angle taken from the static tables
 * by subFrame. It then rewinds step to 8, so step 9 repeats until frameCount shots have gone.
 * getPriority loads frameCount from SpikeAnimSizes[frameIndex], so setLayer and then getPriority
 * must run before the burst.
 */
package game.ui2;

/**
 * On the release frame either fires a burst of shots that share the damage, or adds an effect sprite with the labels.
 */
public final class FrameAnimation extends PlayerAnimator {

    /**
     * Shot angles per facing. Only facing 3 has entries, so for other facings no shot fires,
     * although subFrame still counts.
     */
    public static short frameTable[][];
    /**
     * Start offsets in pixels per shot, indexed by subFrame and added to the facing's
     * bufferR/bufferS offsets.
     */
    private static byte offsetX[];
    private static byte offsetY[];
    private int frameIndex;
    private int mode;
    private byte frameCount;
    private byte subFrame;

    public static void cinitclone() {
        offsetX = new byte[] {
            0, 20, 20, 0, 0, 20, 20, 20, 20
        };
        offsetY = new byte[] {
            0, 0, 0, 20, 20, 20, 20, 20, 20
        };
        frameTable = (new short[][] {
            new short[0], new short[0], new short[0], new short[] {
                0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 
                225, 225
            }
        });
    }

    public FrameAnimation(int index) {
        frameCount = 1;
        mode = 0;
    }

    public final void setLayer(int index) {
        frameIndex = index;
    }

    public final int getPriority() {
        // Example: if SpikeAnimSizes[frameIndex] is 4, each shot carries damage/4 and step 9
        // replays until subFrame reaches 4. The byte cast wraps values above 127.
        frameCount = (byte)PlayerAnimator.SpikeAnimSizes[frameIndex];
        return PlayerAnimator.SpikeAnimSizes[frameIndex];
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        if(actor.state == 0)
            return;
        // Step 16 clears subFrame, so the next burst starts from the first table entry.
        if(actor.step == 16)
            subFrame = 0;
        PlayerAnimator.stepWobble(actor);
        // Any exception while firing, such as a subFrame past the nine offset entries, is
        // swallowed, and step still advances.
        if(actor.step == 9)
            try {
                if(mode == 0) {
                    if(subFrame < frameTable[actor.facing].length)
                    BattleScreen.addTimedShot(4, actor, actor.target, actor.x + PlayerAnimator.bufferR[actor.facing] + (int)offsetX[subFrame], actor.y + PlayerAnimator.bufferS[actor.facing] + (int)offsetY[subFrame], actor.damage != 0x1e8480 ? actor.damage / (int)frameCount : actor.damage, actor.labelIndex, frameTable[actor.facing][subFrame]);
                    subFrame++;
                    // Step 8 plus the closing increment brings the actor back to step 9 on the
                    // next tick.
                    if(subFrame < frameCount)
                        actor.step = 8;
                } else {
                    EffectSprite effect = new EffectSprite(actor.x, actor.y + 30, actor.target, 2, true);
                    if(frameIndex > 0 && frameIndex < 7)
                        effect.mirrored = false;
                    else
                        effect.mirrored = true;
                    if(actor.damage != 0 && actor.damage != 0x1e8480)
                        effect.labels[0] = (new StringBuffer(Strings.text(""))).append(actor.damage).toString();
                    if(actor.labelIndex != 0 && actor.labelIndex < Labels.texts.length)
                        effect.labels[1] = Labels.texts[actor.labelIndex];
                    EffectList.backLayer.addElement(effect);
                }
            }
            catch(Exception exception) { }
        actor.step++;
    }

    public final void attachTarget(MonsterSprite2 sprite) {
    }

    static 
    {
        // Registers with LoadTracker before filling the tables.
        LoadTracker.register(143);
        cinitclone();
    }

    public static void clears()
    {
    	// While these are null, firing throws inside the try and is swallowed, until cinitclone
    	// runs again.
    	offsetX=null;
    	offsetY=null;
        frameTable=null;
    }
}
