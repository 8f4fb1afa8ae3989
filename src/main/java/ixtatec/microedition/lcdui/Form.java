package ixtatec.microedition.lcdui;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

/*
 * Class Form
 * The auto-click settings: the loop time, the keys as "code:seconds,code:seconds" and the switch that starts KalvazAutoClick
 */
public class Form extends ixtatec.microedition.MrKiet.Form {
    public TextField tfdur, tfkey;
    public ChoiceGroup cgauto;
    Kalvaz owner;

    public Form(Kalvaz obj) {
        super("");
        owner = obj;
        append(tfdur = new TextField("", "", 6, TextField.NUMERIC));
        append(tfkey = new TextField("", "", 100, TextField.ANY));
        append(cgauto = new ChoiceGroup("", ChoiceGroup.MULTIPLE, new String[] {""}, null));
    }

    public void itemStateChanged(Item item) {
        if (item == cgauto) {
            owner.auto = cgauto.isSelected(0);
            if (owner.auto) {
                new Thread(new KalvazAutoClick(owner)).start();
            }
        }
    }
}
