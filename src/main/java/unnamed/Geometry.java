package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Geometry {
   public static short direction(GameState arg0, BattleCanvas arg1) {
      return 0;
   }
   public static short direction(GameState arg0, GameState arg1) {
      return 0;
   }
   public static short direction(GameState arg0, MonsterSprite arg1) {
      return 0;
   }
}
