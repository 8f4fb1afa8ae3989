package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class BuyQuantityAction implements Action {
    final OpenItemAction2 owner;

    public BuyQuantityAction(OpenItemAction2 owner, Unit2 item) {
        this.owner = owner;
    }
    public void execute() {}
}
