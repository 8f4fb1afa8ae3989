package unnamed;

import java.util.Vector;

// The world's effects layer under the name the hit readers use: SpriteList's effect list, which the world steps and draws
public class Effects {
   public static Vector effectList = SpriteList.effectList;
   public static void addEffect(int x, int y, int kind) {
      SpriteList.addEffect(x, y, kind);
   }
}
