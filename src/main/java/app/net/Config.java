package app.net;

public class Config {
    // whether the device gives pointer events; set by VerifyTask when the launcher starts
    public static boolean pointerSupported;
}
