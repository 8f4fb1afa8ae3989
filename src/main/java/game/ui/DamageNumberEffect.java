package game.ui;

// a tower skill's strike (TowerSprite): it falls on its target as Explosion and there shows its damage (amount, 2000000
// none) and the hit mark, as the twin unnamed Shot
public class DamageNumberEffect extends Explosion {
    public int amount;
    public DamageNumberEffect(TowerSprite towerSprite, short x, int y, Widget target) {
        super(x, y, target);
    }
    protected void land() {
        if (amount != 0 && amount != 2000000) {
            MainCanvas.battleScreen.addFloatingText(Strings.get("") + amount, 0, posX, posY - 15, 1, -2);
        }
        EntityList.addEffect(posX, posY - 10, 11);
    }
}
