/*
 * Each execution adds one to the tabLevels entry at the index TabMenuScreen.getTabIndex returns
 * for the builder's owner.
 */
package game.ui2;

public final class HitCounterTask implements Action {

    private ActionMenuBuilder target;

    HitCounterTask(ActionMenuBuilder builder) {
        target = builder;
    }

    @Override
    public final void execute() {
        TabMenuScreen.tabLevels[TabMenuScreen.getTabIndex(target.owner)]++;
    }

}
