package unnamed;

import java.util.Vector;

public final class MenuOpenAction implements Command2 {

    private final MenuItem2 parentMenu;

    MenuOpenAction(LoginScreen screen, MenuItem2 menuItem2) {
        parentMenu = menuItem2;
    }

    @Override
    public final void a() {
        Vector list = new Vector();
        list.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new SlotMenu(1999)));
        list.addElement(parentMenu);
        list.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new FlagAction(this)));
        GameCanvas.musicPlayer.showItems(list, 0);
    }

}
