package game.ui2;

// The amount box's key on a market row (OpenItemAction2): reads the amount, refuses one outside the item's range, else asks
// to confirm (ApplyEffectAction sends it), as NumberInputAction does for ListLoadAction and its twin game.ui NumberInputAction.
public class BuyQuantityAction implements Action {
    final OpenItemAction2 owner;
    private final Unit2 item;

    public BuyQuantityAction(OpenItemAction2 owner, Unit2 item) {
        this.owner = owner;
        this.item = item;
    }

    public void execute() {
        try {
            int value = Integer.parseInt(GameCanvas.shop.input.getText());
            GameCanvas.resetInput();
            if (value < 0 || value <= this.item.minValue || value >= this.item.maxValue) {
                GameCanvas.showDialogSafe(Strings.text("") + this.item.minValue + Strings.text("") + this.item.maxValue);
                return;
            }
            GameCanvas.showChoice(this.item.getTypeDef().label + Strings.text("") + value + Strings.text(""), new ApplyEffectAction(this, value));
        } catch (Exception e) {
            GameCanvas.resetInput();
            GameCanvas.showDialogSafe(Strings.text(""));
        }
    }
}
