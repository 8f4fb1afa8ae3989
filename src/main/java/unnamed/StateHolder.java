/*
 * Holds one shared instance, created when the class loads through initStatics and dropped by
 * clearStatics; selectedIndex starts at -1.
 */
package unnamed;

public final class StateHolder {
    public static StateHolder instance;
    public int selectedIndex = -1;

    public static void initStatics() {
        instance = new StateHolder();
    }

    public static void clearStatics() {
        instance = null;
    }

    static {
        Loader.registerClass(98);
        initStatics();
    }
}
