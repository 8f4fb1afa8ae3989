/*
 * Command that, when executed, asks the game world to remove an item given by the kind code and
 * the last two bytes of the array.
 */
package unnamed;

public final class ByteArrayAction implements Command2
{
    private GameWorld target;
    private final int   kind;
    private final byte[] data;
    
    public final void execute() {
        // The last byte goes before the second-to-last one, and data needs at least two bytes or
        // the indexing throws.
        this.target.removeItem((short) (this.kind), this.data[this.data.length - 1], this.data[this.data.length - 2]);
    }
    
    ByteArrayAction(final GameWorld target, final int kind, final byte[] data) {
        this.target = target;
        this.kind   = kind;
        this.data   = data;
    }
}
