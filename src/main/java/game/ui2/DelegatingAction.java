/*
 * Action that, on each execute, builds a fresh ConfirmAction2 from itself and the stored unit and
 * runs it at once; the screen argument is not kept.
 */
package game.ui2;

public final class DelegatingAction
        implements Action
    {

        private final Unit2 context;

        DelegatingAction(ItemGridScreen2 g, Unit2 p)
        {
            context = p;
        }

        @Override
        public final void execute()
        {
            (new ConfirmAction2(this, context)).execute();
        }
    }
