/*
 * Purchase confirmation command: when the player's gold is below priceOf(2) it shows a quiet
 * message and stops; otherwise it asks for confirmation, showing that price and the unit suffix.
 */
package unnamed;

public final class BuyConfirmAction implements Command2 {
   final MenuBuilderCommand owner;

   BuyConfirmAction(MenuBuilderCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (this.owner.session.player.gold < this.owner.session.player.priceOf(2)) {
         GameCanvas.showMessageQuiet(Messages.t(""));
         return;
      }

      // Confirm goes to DecreaseCounterAction and cancel to SelectionClearer, both built with this
      // command.
      GameCanvas.showChoice(
         new StringBuffer(Messages.t("")).append(this.owner.session.player.priceOf(2)).append(Messages.t("")).append(GameResources.unitSuffix).toString(),
         new DecreaseCounterAction(this),
         new SelectionClearer(this)
      );
   }
}
