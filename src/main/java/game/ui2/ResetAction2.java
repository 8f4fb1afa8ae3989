/*
 * Follows the same steps as ClearStateAction, but restores BattleScreen.alpha from gamma instead
 * of setting it to zero.
 */
package game.ui2;

public final class ResetAction2 implements Action {

	private BaseScreen2 owner;

	ResetAction2(BaseScreen2 owner) {
		this.owner = owner;
	}

	public void execute() {
		GameCanvas.resetInput();
		// This is checked before the toggle, so the owner is marked dirty only when no switch was
		// pending.
		if (!GameCanvas.pendingSwitch && EditField.alphaTyping) {
			owner.dirty = true;
			EditField.alphaTyping = false;
		}
		BattleScreen.alpha = BattleScreen.gamma;
		GameCanvas.pendingSwitch = !GameCanvas.pendingSwitch;
		GameCanvas.instance.sizeChanged(0, 0);
		GameCanvas.repaintNeeded = false;
	}
}
