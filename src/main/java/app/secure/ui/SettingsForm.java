/*
 * A form that is its own item-state listener, with static fields for shared values. The static
 * initializer calls Bootstrap.initialize, then cinitclone sets the defaults; clears resets them to
 * null or zero.
 */
package app.secure.ui;

import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import app.crypto2.CommandForm;

import app.Bootstrap;

public class SettingsForm extends CommandForm implements ItemStateListener {
    public static SettingsForm current;
    public static int iLight;
    public static String speed;
    public static int stage, counter;
    public static String label;

    static {
        Bootstrap.initialize(118);
        cinitclone();
    }

    public SettingsForm(String title) {
        super(title);
        setItemStateListener(this);
    }

    public void itemStateChanged(Item item) {
    }

    public static void cinitclone() {
        label = "";
        iLight = 50;
        // speed starts as an empty string, while clears sets it to null.
        speed = new String(new byte[]{});
        stage = 0;
    }

    public static void clears() {
        current = null;
        iLight = 0;
        speed = null;
        stage = counter = 0;
        label = null;
    }
}
