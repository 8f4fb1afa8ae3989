package game.ui2;

public class EmptyHolder {
    public EmptyHolder() {}
    public EmptyHolder(ItemGridScreen2 a0, String a1, ShowDialogCommand2 a2, int a3, int a4) {}
    public EmptyHolder(Object a0, String a1, Object a2, int a3, int a4) {}
}
