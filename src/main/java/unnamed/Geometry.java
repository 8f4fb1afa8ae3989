package unnamed;

public class Geometry {
   public static short direction(GameState gameState, BattleCanvas battleCanvas) {
      return 0;
   }
   public static short direction(GameState gameState, GameState gameState2) {
      return 0;
   }
   public static short direction(GameState gameState, MonsterSprite monsterSprite) {
      return 0;
   }
}
