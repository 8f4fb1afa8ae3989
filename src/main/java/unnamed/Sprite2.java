package unnamed;

// The effect items' base (ItemView, MenuEntry, TextLabel; GameWorld.createEffect and createEntity): the first commit's
// ActorView under another name, so it is that type
public abstract class Sprite2 extends ActorView {
   // the route entries' labels (InventoryScreen.formatRouteEntry reads them through TextLabel): nothing sets them
   public static int[] names;
}
