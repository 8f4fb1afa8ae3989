/*
 * Holds a group of sprites in a hit state, shifts their frameWidth by a decaying offset each tick,
 * and deals repeated flashes before releasing them. The constructor puts monsters in state 3 and
 * actors in state 2. update lowers offset from 12 to 0 and counts a bounce on every third tick
 * while at rest, and the owner fires flashes while bounces is at most 3. After more than six
 * bounces the direction flips and offset climbs to 11, then the sprites return to state 0 and the
 * effect removes itself.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A multi-hit knockback effect that pushes the targets out and back before removing itself.
 */
public final class KnockbackEffect extends Sprite3 {

    private Vector sprites;
    private int offset;
    private int direction;
    private int ticks;
    private int bounces;
    private Actor owner;

    public KnockbackEffect(Vector sprites, Actor owner) {
        this.sprites = sprites;
        offset = 12;
        direction = 1;
        this.owner = owner;
        for(int i = 0; i < this.sprites.size(); i++) {
            Sprite2 sprite = (Sprite2) this.sprites.elementAt(i);
            if(sprite instanceof MonsterSprite2)
                ((MonsterSprite2)sprite).state = 3;
            else
            if(sprite instanceof Actor)
                ((Actor)sprite).state = 2;
        }

    }

    public final void update() {
        ticks++;
        // The flip only happens while offset is 0, so it cannot cut an inward movement short.
        if(bounces > 6 && offset == 0)
            direction = -1;
        if(direction == -1 && offset != 11)
            offset++;
        if(offset > 0 && direction == 1)
            offset--;
        if(direction == -1 && offset == 11) {
            for(int i = 0; i < sprites.size(); i++) {
            	Sprite2 sprite = (Sprite2) (sprites.elementAt(i));
                if(sprite instanceof MonsterSprite2)
                    ((MonsterSprite2) sprite).state = 0;
                else
                if(sprite instanceof Actor)
                    ((Actor)sprite).state = 0;
            }

            // The effect is removed partway through update; the width loop below still runs once
            // more in this tick.
            EffectList.backLayer.removeElement(this);
        }
        for(int i = 0; i < sprites.size(); i++) {
            Sprite2 sprite = (Sprite2) sprites.elementAt(i);
            // frameWidth moves by a running total: on the way in, offset goes 11 down to 1,
            // removing 66 in all, and on the way back, 1 up to 11 adds 66, so the width ends where
            // it started.
            sprite.frameWidth -= offset * direction;
        }

        if(offset == 0 && direction == 1 && ticks % 3 == 0) {
            // Bounces 0 to 3 each fire, so every sprite gets four flashes from the owner's
            // position, 15 pixels up.
            if(bounces <= 3) {
                for(int i = 0; i < sprites.size(); i++) {
                    Sprite2 sprite = (Sprite2) sprites.elementAt(i);
                    BattleScreen.addFlash(0, owner, sprite, ((Widget2) owner).scrollX, ((Widget2) owner).scrollY - 15, owner.damage, owner.labelIndex, 1);
                }

            }
            bounces++;
        }
    }

    public final void draw(Graphics g) {
    }
}
