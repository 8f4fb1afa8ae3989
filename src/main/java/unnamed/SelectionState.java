package unnamed;

public final class SelectionState {
	public boolean selected;
	public int index = -1;
	public boolean locked = false;
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public boolean changed;
}
