/*
 * An empty options list only shows a message dialog; otherwise a confirmation choice is offered
 * that runs RemoveSlotAction2 with this action.
 */
package game.ui2;

public final class EmptyListAction implements Action
{
    final ListMenu list;
    
    EmptyListAction(final ListMenu list) {
        this.list = list;
    }
    
    @Override
    public final void execute() {
        if (this.list.options.size() == 0) {
            GameCanvas.showDialogSafe(MessageStrings.text(""));
            return;
        }
        GameCanvas.showChoice(MessageStrings.text(""), new RemoveSlotAction2(this));
    }
}
