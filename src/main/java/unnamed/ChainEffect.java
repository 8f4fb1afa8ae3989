package unnamed;

import java.util.Vector;

public class ChainEffect {
   public ChainEffect(Vector targets, GameState source) {
   }
}
