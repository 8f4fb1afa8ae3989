package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Shot {
   public int delay;
   public Shot(TowerWeapon arg0, short arg1, int arg2, UiElement arg3) {
   }
}
