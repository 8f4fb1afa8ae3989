package game.ui;

// The shop menu's row beside CounterAction's (MenuBuilder, shown while the tab's limit is above 0): the tab's limit
// one lower, as CounterAction raises it
public class CounterRelease implements Command2 {
    private MenuBuilder source;

    public CounterRelease(MenuBuilder menuBuilder) {
        this.source = menuBuilder;
    }

    public void execute() {
        --ItemMenuScreen.slotLimits[ItemMenuScreen.getCategoryIndex(this.source.owner)];
    }
}
