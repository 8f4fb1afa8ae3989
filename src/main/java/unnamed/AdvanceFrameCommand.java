/*
 * Moves the owner's owner to its next page, back to page 0 after lastPageIndex, then zeroes
 * stepOffsetX, restarts its timer, resets its viewport and refreshes it.
 */
package unnamed;

public final class AdvanceFrameCommand implements Command2 {
	private MenuAction2 owner;

	AdvanceFrameCommand(MenuAction2 action) {
		owner = action;
	}

	public final void execute() {
		MenuAction2 action;
		(action = owner).owner.pageOffset++;
		MenuAction2 action1;
		MenuAction2 action2;
		// wrap around past the last page
		if ((action1 = owner).owner.pageOffset > (action2 = owner).owner.lastPageIndex) {
			MenuAction2 action3;
			(action3 = owner).owner.pageOffset = 0;
		}
		MenuAction2 action3;
		(action3 = owner).owner.stepOffsetX = 0;
		MenuAction2 action4;
		(action4 = owner).owner.resetTimer();
		MenuAction2 action5;
		MenuAction2 action6;
		(action5 = owner).owner.setViewport(126, 90, 7, (action6 = owner).owner.rows, 18, 18);
		MenuAction2 action7;
		(action7 = owner).owner.refresh();
	}
}
