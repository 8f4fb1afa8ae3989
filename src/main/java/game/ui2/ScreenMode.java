package game.ui2;

public class ScreenMode {
    public static int menuMode;
}
