package unnamed;

public class CodeSelectAction {
   public CodeSelectAction(GameMenu menu, short[][] codes, int index) {
   }
}
