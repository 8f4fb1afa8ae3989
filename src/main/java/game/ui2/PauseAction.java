/*
 * Action that forwards every execute to the stored screen's showCellMenu.
 */
package game.ui2;

public final class PauseAction
        implements Action
    {

        private ItemGridScreen2 screen;

        PauseAction(ItemGridScreen2 g)
        {
            screen = g;
        }

        public final void execute()
        {
            screen.showCellMenu();
        }
    }
