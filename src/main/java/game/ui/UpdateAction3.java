/*
 * On execute, points the battle screen's font at the type code of the screen's current target.
 */
package game.ui;

public final class UpdateAction3 implements Command2 {
    private BattleScreen battleScreen;

    UpdateAction3(BattleScreen battleScreen) {
        this.battleScreen = battleScreen;
    }

    public final void execute() {
        this.battleScreen.font.setTarget(this.battleScreen.target.typeCode);
    }
}
