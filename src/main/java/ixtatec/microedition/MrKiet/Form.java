/*
 * Keeps shared static state for a form that registers itself as its own item listener. The static
 * block calls Loader.load(118) and then cinitclone to set default values. clears sets every field
 * to null or zero, including flag and instance, which cinitclone never touches.
 */
package ixtatec.microedition.MrKiet;

import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import app.crypto2.CommandForm;

import unnamed.Loader;

public class Form extends CommandForm implements ItemStateListener {
    
    public static Form instance ;
    
    public static int  iLight;
    
    public static String speed,label;
    
    public static int counter,flag;
    
    static {
        Loader.load(118);
        cinitclone();
    }
    
    public Form(String s)
    {
        super(s);
        setItemStateListener(this);
    }

    public void itemStateChanged(Item item) {
        
    }
    
    public static void cinitclone() {
        label = "";
        iLight = 50;
        speed = new String(new byte [] {});
        counter =0;
    }
    
    public static void clears(){
        instance = null;
        iLight = 0;
        speed = null;
        counter = 0;
        flag = 0;
        label = null;
    }
}
