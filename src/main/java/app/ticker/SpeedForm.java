package app.ticker;

// The number that game.ui2's HudRenderer.getVersion reports
public class SpeedForm {
    public static int index;
}
