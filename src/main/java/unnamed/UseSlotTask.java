package unnamed;

public final class UseSlotTask implements Command2
{

    final InventoryScreen owner;
    private final int tierFilter;

    UseSlotTask(InventoryScreen inventoryScreen, int i)
    {
        super();
        System.out.println(i);
        owner = inventoryScreen;
        tierFilter = i;
    }

    @Override
    public final void execute()
    {
        owner.hideTip();
        if (InventoryScreen.isQueueFull(owner)) {
            return;
        }
        Unit unit = null;

        // Filter by tier if needed
        if (tierFilter != -1) {
            int filteredIndex = 0;
            int unitCount = GameCanvas.gameScreen.inventory.size();
            for (int i = 0; i < unitCount; i++) {
                Unit candidate = (Unit) GameCanvas.gameScreen.inventory.elementAt(i);
                TowerType stats = GameResources.findLevel(candidate.levelId);
                if (stats.tier == tierFilter) {
                    if (filteredIndex == owner.cursor) {
                        unit = candidate;
                        break;
                    }
                    filteredIndex++;
                }
            }
        } else {
            unit = (Unit) GameCanvas.gameScreen.inventory.elementAt(owner.cursor);
        }


        if (GameCanvas.gameScreen.player.getCoins() >= 42 * GameCanvas.gameScreen.player.coinPrice) {

            int x = owner.cursor % owner.columns * 18;
            int y = owner.cursor / owner.columns * 18;
            InventoryScreen.addLabel(owner, KeyScheduleThread.decrypt(""), x, y);
            return;
        }

        TowerType towerStats = GameResources.findLevel(unit.levelId);

        if (towerStats.cost > GameCanvas.gameScreen.player.gold) {
            int slotX = owner.cursor % owner.columns * 18;
            int slotY = owner.cursor / owner.columns * 18;
            InventoryScreen.addLabel(owner, KeyScheduleThread.decrypt(""), slotX, slotY);
            return;
        }

        Command2 scrollAction = null;

        System.out.println(KeyScheduleThread.decrypt("") + unit.levelId);

        (new ConfirmBuyAction(this, towerStats, unit)).execute();
    }

}
