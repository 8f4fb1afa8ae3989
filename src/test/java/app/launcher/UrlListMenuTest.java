package app.launcher;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.device.impl.ui.CommandManager;

// The URL list reached through the emulator's own command menu, as in its window
public class UrlListMenuTest {

    // opens the emulator's menu of the current screen and chooses the row of the command of that priority
    private static void menu(int priority) throws Exception {
        Displayable screen = Emulator.current();
        CommandManager.getInstance().commandAction(CommandManager.CMD_MENU);
        Emulator.settle();
        final List rows = (List) field("menuList");
        Vector commands = (Vector) field("menuCommands");
        int row = -1;
        for (int n = 0; n < commands.size(); n++) {
            if (((Command) commands.elementAt(n)).getPriority() == priority) row = n;
        }
        assertTrue("no menu row of priority " + priority, row >= 0);
        assertSame(rows, Emulator.current());
        rows.setSelectedIndex(row, true);
        // on the event thread, as the device's select key: the emulator's menu makes the screen before it current, which
        // (on the event thread) fills the menu with that screen's commands anew, and only then reads the menu's selected
        // row; called from the test's thread, that refill could come first and run another row's command
        Emulator.display().callSerially(new Runnable() {
            public void run() {
                Emulator.access().commandAction(List.SELECT_COMMAND, rows);
            }
        });
        // that call, then the screens it made current
        Emulator.settle();
        Emulator.settle();
        for (int n = 0; n < 100 && Emulator.current() == screen; n++) Thread.sleep(20);
    }

    private static Object field(String name) throws Exception {
        Field field = CommandManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(CommandManager.getInstance());
    }

    @Test
    public void theUrlListAndItsFormGoBackToTheScreenTheyCameFrom() throws Exception {
        Emulator.home();
        Emulator.command(3);
        Form settings = (Form) Emulator.waitFor(Form.class, 5000);
        menu(17);
        List urls = (List) Emulator.getStatic("app.launcher.MainMidlet", "menuList");
        assertSame(urls, Emulator.current());
        Emulator.command(18);
        ((TextField) ((Form) Emulator.waitFor(Form.class, 5000)).get(0)).setString("socket://menu.test:1");
        Emulator.command(22);
        urls.setSelectedIndex(urls.size() - 1, true);
        menu(20);
        Emulator.waitFor(Form.class, 5000);
        Emulator.command(22);
        assertSame(urls, Emulator.current());
        Emulator.command(19);
        menu(26);
        assertSame(settings, Emulator.current());
        Emulator.command(10);
    }
}
