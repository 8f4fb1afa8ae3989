package app.launcher;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/*
 * Runs the launcher in MicroEmulator inside the test's JVM, as the emulator runs it: the MIDlet's
 * classes come through the emulator's own class loader, so tests reach them by name.
 */
public class Emulator {
    public static File home;
    public static MIDlet midlet;

    public static synchronized void start() throws Exception {
        if (home == null) {
            home = File.createTempFile("emulator", "");
            home.delete();
            new File(home, ".microemulator/filesystem/c").mkdirs();
            System.setProperty("user.home", home.getPath());
            System.setProperty("java.awt.headless", "true");
            launch();
        } else if (!isA(MIDletBridge.getCurrentMIDlet(), "app.launcher.MainMidlet")) {
            launch();
        }
    }

    // the launcher's list, with no alert or form left open by an earlier test
    public static void home() throws Exception {
        start();
        dismiss();
        Object list = getStatic("app.launcher.MainMidlet", "entryList");
        if (current() != list) {
            display().setCurrent((Displayable) list);
            settle();
        }
    }

    public static void dismiss() throws Exception {
        while (current() instanceof Alert) {
            Displayable alert = current();
            access().commandAction(Alert.DISMISS_COMMAND, alert);
            for (int n = 0; n < 100 && current() == alert; n++) Thread.sleep(20);
        }
    }

    // a new launcher, with classes and statics loaded anew; record stores are kept in files under home
    public static void launch() throws Exception {
        File jad = new File(home, "test.jad");
        copy(new FileInputStream("app.jad"), new FileOutputStream(jad),
                "3: probe, , app.launcher.ProbeApp\n4: missing, , app.launcher.NoSuchApp\n");
        Object old = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--rms", "file", "--appclasspath", "target/test-classes", "app.launcher.MainMidlet", "--propertiesjad", jad.getPath()});
        long end = System.currentTimeMillis() + 20000;
        while (MIDletBridge.getCurrentMIDlet() == old || current() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("launcher did not start");
            Thread.sleep(50);
        }
        midlet = MIDletBridge.getCurrentMIDlet();
    }

    public static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Display display() {
        return access().getDisplay();
    }

    public static Displayable current() {
        return MIDletBridge.getCurrentMIDlet() == null ? null : access().getCurrent();
    }

    // fails on a point of the current canvas's frame, in the columns left to right and the rows top to bottom (the ends
    // left out), that has the colour
    public static void assertColourAbsent(int left, int right, int top, int bottom, int colour) throws Exception {
        int[] frame = frame();
        int width = current().getWidth();
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                assertTrue(x + "," + y, frame[y * width + x] != colour);
            }
        }
    }

    // the current canvas's frame, painted as the device paints it: each point's colour, row by row
    public static int[] frame() throws Exception {
        Canvas canvas = (Canvas) current();
        Image frame = Image.createImage(canvas.getWidth(), canvas.getHeight());
        Method paint = Canvas.class.getDeclaredMethod("paint", new Class[] {Graphics.class});
        paint.setAccessible(true);
        paint.invoke(canvas, new Object[] {frame.getGraphics()});
        int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
        frame.getRGB(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] &= 0xffffff;
        }
        return pixels;
    }

    // the colour of a point of the current canvas's frame
    public static int pixel(int x, int y) throws Exception {
        return frame()[y * current().getWidth() + x];
    }

    // the command of that priority among those the current screen offers, run as the user would
    public static void command(int priority) throws Exception {
        setStatic("app.launcher.MainMidlet", "lastAlertTime", new Long(0));
        Displayable screen = current();
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector commands = (Vector) getCommands.invoke(screen);
        Command found = null;
        for (int n = 0; n < commands.size(); n++) {
            Command c = (Command) commands.elementAt(n);
            if (c.getPriority() == priority) found = c;
        }
        if (found == null && priority == 0 && screen instanceof List) found = List.SELECT_COMMAND;
        if (found == null) throw new AssertionError("no command of priority " + priority + " on " + screen);
        access().commandAction(found, screen);
        settle();
    }

    // what handles the current screen's commands
    public static Object listener() throws Exception {
        Method get = Displayable.class.getDeclaredMethod("getCommandListener");
        get.setAccessible(true);
        return get.invoke(current());
    }

    public static void select(int index) {
        List list = (List) current();
        if (index >= list.size()) throw new AssertionError(index + " is not in a list of " + list.size());
        list.setSelectedIndex(index, true);
    }

    public static void key(int keyCode, long holdMillis) throws Exception {
        access().keyPressed(keyCode);
        Thread.sleep(holdMillis);
        access().keyReleased(keyCode);
        settle();
    }

    // waits until the events queued before now have run
    public static void settle() throws Exception {
        final Object done = new Object();
        synchronized (done) {
            display().callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done.notifyAll();
                    }
                }
            });
            done.wait(5000);
        }
    }

    // the menu key held for the launcher's wait time, back to its list; held again while the list isn't up: the canvas
    // times the hold from its handling of the press, which under load can come late and leave it short (a short press,
    // which reaches the game)
    public static void holdMenuKey() throws Exception {
        int key = ((Integer) getStatic("app.crypto2.Settings", "menukey")).intValue();
        long hold = ((Long) getStatic("app.crypto2.Settings", "waittime")).longValue() + 100;
        for (int tries = 0; tries < 3 && !(current() instanceof List); tries++) {
            key(key, hold);
            for (int n = 0; n < 20 && !(current() instanceof List); n++) Thread.sleep(100);
        }
        waitFor(List.class, 5000);
    }

    // waits until the current screen is of that type (a class of the emulator or of the MIDlet, by name)
    public static Displayable waitFor(Object type, long millis) throws Exception {
        String name = type instanceof Class ? ((Class) type).getName() : (String) type;
        long end = System.currentTimeMillis() + millis;
        while (!isA(current(), name)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("waited for " + name + ", have " + current());
            Thread.sleep(20);
        }
        return current();
    }

    public static boolean isA(Object object, String name) {
        for (Class c = object == null ? null : object.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals(name)) return true;
        }
        return false;
    }

    public static String alertText() throws Exception {
        return ((Alert) waitFor(Alert.class, 5000)).getString();
    }

    public static Class type(String name) throws Exception {
        return Class.forName(name, true, midlet.getClass().getClassLoader());
    }

    public static Object getStatic(String type, String name) throws Exception {
        return field(type(type), name).get(null);
    }

    public static void setStatic(String type, String name, Object value) throws Exception {
        field(type(type), name).set(null, value);
    }

    public static Object getField(Object owner, String name) throws Exception {
        for (Class c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                return field(c, name).get(owner);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    // a static method of a MIDlet class, found by name and number of arguments
    public static Object call(String type, String name, Object[] args) throws Exception {
        Method[] methods = type(type).getDeclaredMethods();
        for (int n = 0; n < methods.length; n++) {
            if (methods[n].getName().equals(name) && methods[n].getParameterTypes().length == args.length) {
                methods[n].setAccessible(true);
                // through a method handle (as game.ui2's Session.run): after a few reflective calls of one method the
                // JDK would generate an accessor class, which the emulator's class loader cannot define
                try {
                    return MethodHandles.lookup().unreflect(methods[n]).invokeWithArguments(args);
                } catch (Throwable e) {
                    throw new InvocationTargetException(e);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Field field(Class type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void copy(InputStream in, OutputStream out, String tail) throws Exception {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
        out.write(tail.getBytes("UTF-8"));
        in.close();
        out.close();
    }
}
