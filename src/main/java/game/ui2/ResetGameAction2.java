/*
 * Resets the player, clears the cursor sprite, reselects the page when a page or level is set,
 * activates the play screen, sends a reset with -500, and then refreshes the BattleScreen.
 */
package game.ui2;

public final class ResetGameAction2 implements Action {
    private BattleScreen owner;

    ResetGameAction2(BattleScreen battleScreen) {
        this.owner = battleScreen;
    }

    public void execute() {
        GameCanvas.playScreen.resetPlayer();
        this.owner.cursorSprite = null;
        if (this.owner.pageId != -1 || this.owner.currentLevel != -1) {
            this.owner.selectPage(this.owner.pageId);
            // the built text is never used
            (new StringBuffer(TextCipher.decode(""))).append(this.owner.pageId).toString();
        }

        GameCanvas.playScreen.activate();
        this.owner.network.sendReset(-500, 0, 0);

        // Exceptions from the update or refresh are swallowed, so a failure there ends the action
        // quietly after the reset was already sent.
        try {
            BattleScreen.updateScreen(this.owner);
            this.owner.refreshAll();
        } catch (Exception e) {
            return;
        }
    }
}
