/*
 * Opens a yes/no choice for the slot-select screen, picking the pair of actions by comparing the
 * screen's selected command label with two localized strings.
 */
package unnamed;

public final class ButtonHandler implements Command2 {
	 final SlotSelectScreen context;

	ButtonHandler(SlotSelectScreen slotSelect) {
		this.context = slotSelect;
	}

	public final void execute() {

		// Only the first matching label opens a choice; any other label does nothing.
		if (this.context.selectCommand.label.equals(Messages.t(""))) {
			GameCanvas.showChoice(Messages.t(""),
					new ReloadSlotAction(this), new ClearTargetAction(this));
		} else if (this.context.selectCommand.label
				.equals(Messages.t(""))) {
			GameCanvas.showChoice(Messages.t(""),
					new ActionHandler(this),
					new ClearSelectionCommand(this));
		}
	}
}
