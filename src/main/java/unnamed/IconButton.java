package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class IconButton {
   public IconButton(InventoryScreen arg0, String arg1, InfoTextAction arg2, Animation arg3) {
   }
}
