package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class DamageFloat extends Sprite3 {

    private int x;
    private int y;
    private int speed;
    int amount;
    private Sprite2 owner;
    private int[] region = {0, 0, 24, 24};

    public DamageFloat(Spawner tileEngine, int x, int y, Sprite2 scrollableSprite) {
        speed = 5;
        this.x = GameCanvas.randomInt(x - 15, x + 15);
        this.y = GameCanvas.randomInt(y - 20, y + 20);
        owner = scrollableSprite;
    }

    public final void update() {
        y += speed;
        speed += 2;

        if (y > ((Widget2) owner).scrollY - 15) {
            EffectList.backLayer.removeElement(this);
            EffectList.addToBack(x, y - 5, 30);
        } else {
            return;
        }

        if (amount != 0) {
            GameCanvas.playScreen.addFloatingText(new StringBuffer(Strings.decode("")).append(amount).toString(), 0, x, y - 15, 1, -2);
        } else {
            GameCanvas.playScreen.addFloatingText(Strings.decode(""), 0, x, y - 15, 1, -2);
        }
    }

    public final void paint(Graphics g) {
        if (GameAssets.getExtraImage(4) != null) {
            g.drawRegion(GameAssets.getExtraImage(4), region[0], region[1],
                    region[2], region[3], 5, x, y, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
