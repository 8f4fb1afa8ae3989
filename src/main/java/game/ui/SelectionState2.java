package game.ui;

public final class SelectionState2 {
   public boolean selected;
   public int index = -1;
   public boolean changed = false;

    public static boolean active;
    public static boolean tapped;
    public boolean committed;
    public boolean dragging;
    public boolean hasFocus;
    public boolean hasSelection;
    public boolean held;
    public boolean pressed;
    public boolean released;
}
