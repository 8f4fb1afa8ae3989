package game.ui2;

public class ModalState {
    public static boolean blocked;
}
