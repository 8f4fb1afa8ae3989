/*
 * Base class whose only method, tick, is final and does nothing.
 */
package game.ui2;

public class BaseNoOp {
	
	public final void tick() {
		
	}
}
