package com.app.runtime.stubs;

// Stand-in for the device's backlight call, which no served package gives: does nothing
public class NoOpHelpers {
    public static void noOpIntInt(int light, int level) {
    }
}
