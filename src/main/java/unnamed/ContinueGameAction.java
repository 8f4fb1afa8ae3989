/*
 * Command that calls continueGame on its screen only while the shared current unit exists and
 * either its accumulatedTime is not -1 or its shakeY is above -1.
 */
package unnamed;

public final class ContinueGameAction implements Command2 {
    private InventoryScreen gameScreen;

    ContinueGameAction(InventoryScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    public final void execute() {
        if (InventoryScreen.currentUnit != null && (InventoryScreen.currentUnit.accumulatedTime != -1 || InventoryScreen.currentUnit.shakeY > -1)) {
            InventoryScreen.continueGame(this.gameScreen);
        }

    }
}
