package unnamed;

// a row of the world's entry list (GameWorld.showEntryList) whose text is long enough to read: the text box shows it
// under the entry's description
public class DescriptionAction implements Command2 {
   private final String title;
   private final String text;
   public DescriptionAction(GameWorld world, String title, String text) {
      this.title = title;
      this.text = text;
   }
   public void execute() {
      TextScreen.getInstance().showMessage(this.title, this.text);
      TextScreen.getInstance().show();
   }
}
