package unnamed;

public final class AttackEffect extends ActorAnimator {

    private int mode;
    private int multiHit = 0;
    private byte hitCount = 1;
    private int hitsDone = 0;
    public AttackEffect(final int index) {
    }//end constructor

    public final void setMode(final int mode) {
        this.mode = mode;
    }//end method

    public final int getPriority() {
        hitCount = (byte) frameTable[mode];
        return frameTable[mode];
    }//end method

    public final void attachSprite(MonsterSprite p) {
    }

    public final void initState(GameState state) {
        super.initState(state);
        if (state.phase == 0) {
            return;
        } else {
            if (state.tick == 15) {
                hitsDone = 0;
            }//end if
            ActorAnimator.updateAttack(state);
            if (state.tick == 10) {
                if (multiHit == 0) {
                    GameWorld.showHit(0, state, state.target, state.x, state.y - 15, (state.duration != 2000000) ? state.duration / hitCount : state.duration, state.effectColor, 2);
                    ++hitsDone;
                    if (hitsDone < hitCount) {
                        state.tick = 7;
                    }//end if
                } else {
                    final int metric = (state.facing == 3) ? 10 : -10;
                    final int yM = -22;
                    GameCanvas.gameScreen.playEffect(state, state.target, metric, yM, state.facing, (state.duration != 2000000) ? state.duration / hitCount : state.duration, 1);
                    SpriteList.addEffect(((UiElement) state.target).x, ((UiElement) state.target).y - 15, 32);
                    SpriteList.addEffect(((UiElement) state.target).x, ((UiElement) state.target).y - 10, 9);
                }//end if
            }//end if
            state.tick++;
        }//end if
    }//end method

}
