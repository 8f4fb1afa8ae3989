package unnamed;

// Missing from the first commit: the yes of ShowInfoAction2's box (tab 1's entry), which passes that entry to the screen's
// choice as tab 0's SelectItemAction7 (slot 0) and tab 5's SelectItemAction2 (slot 2) do.
public final class SelectItemAction5 implements Command2 {
   private ShowInfoAction2 owner;

   SelectItemAction5(ShowInfoAction2 owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.parent.owner.onItemChosen(1, this.owner.entry);
   }
}
