/*
 * Plays a one-shot frame animation from the sheet that ParticleEffect.findById returns for animId.
 * Each update advances frameIndex and removes the sprite from the game screen's entities once the
 * frames run out or no sheet is found. Painting draws the current frame, first moving onto the
 * entity spriteId plus the offsets when hidden2 is zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite3 extends Actor2
{
    public byte hidden2;
    public short spriteId;
    public short animId;
    public short offsetX4;
    public short offsetY4;
    private byte frameIndex;

    public AnimatedSprite3()
    {
        offsetY4 = 0;
        offsetX4 = 0;
        level = 100;
        frameIndex = 0;
    }

    public final void updateBubble()
    {
        SpriteSheetReader sheet = ParticleEffect.findById(animId);
        if(sheet != null)
        {
            frameIndex++;
            // With a three-step payload the sprite stays for indices 1 and 2; the third tick
            // reaches 3 and falls through to removal.
            if(frameIndex < sheet.payload.length)
                return;
        }
        removeSelf();
    }

    public final void paintContent(Graphics g)
    {
        SpriteSheetReader sheet = ParticleEffect.findById(animId);
        if(sheet != null)
        {
            if(hidden2 == 0)
            {
                Actor2 anchor = (Actor2) GameCanvas.gameScreen.findEntity(spriteId);
                // If the anchor entity is gone, the last view position is kept.
                if(anchor != null)
                {
                    viewX = (short)(anchor.viewX + offsetX4);
                    viewY = (short)(anchor.viewY + offsetY4);
                }
            }
            ImageData frame = sheet.tiles[sheet.payload[frameIndex]];
            for(int i = 0; i < frame.data.length; i++)
            {
                // Look up the module this frame part refers to
                LayoutEntry module = null;
                for(int j = 0; j < sheet.frames.length; j++)
                {
                    if(sheet.frames[j].widthUnits == frame.table[i])
                    {
                        module = sheet.frames[j];
                        break;
                    }
                }
                g.drawRegion(sheet.image, module.heightUnits, module.spanUnits, module.columnIndex, module.rowIndex, 0, viewX + frame.data[i], viewY + frame.extra[i], 0);
            }
        }
    }

    private void removeSelf()
    {
        GameCanvas.gameScreen.entities.removeElement(this);
    }

    public final void setPosition(short x, short y)
    {
    }
}
