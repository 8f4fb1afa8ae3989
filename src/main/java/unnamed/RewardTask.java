/*
 * Subtracts the tower type's cost from the player's money, adds the given unit to the shop team's
 * units, then shows a message.
 */
package unnamed;

public final class RewardTask implements Command2 {
    private TowerShop owner;
    private final TowerType player;
    private final Unit item;

    RewardTask(TowerShop shop, TowerType towerType, Unit unit) {
        this.owner = shop;
        this.player = towerType;
        this.item = unit;
    }

    public final void execute() {
        GameCanvas.gameScreen.player.money -= this.player.cost;
        this.owner.team.units.addElement(this.item);
        GameCanvas.showMessage(Messages.get(""), false);
    }
}
