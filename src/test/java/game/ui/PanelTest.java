package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.launcher.Emulator;

// the panels of the in-game menu against the stand-in server; one player stays in the world for the whole class
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PanelTest {
    static final int UP = -1;
    static Session session;
    static Object play;

    @BeforeClass
    public static void enter() throws Exception {
        // a new launcher (fresh statics) and no game records left by an earlier class (its server list or login
        // share the game's one record store), so the game starts on its built-in server entry
        Emulator.start();
        try {
            Emulator.call("app.crypto2.RecordStoreHelper", "deleteStoreC", new Object[] {""});
        } catch (Exception none) {
            // no records left
        }
        Emulator.launch();
        session = new Session(true);
        play = session.enterWorld("panel");
    }

    @AfterClass
    public static void leave() throws Exception {
        session.close();
    }

    // typing into an input field (a method handle: more reflective calls in one JVM break the emulator's loader)
    static void type(Object field, String text) throws Throwable {
        MethodHandles.publicLookup().findVirtual(field.getClass(), "setText", MethodType.methodType(void.class, String.class))
            .invoke(field, text);
    }

    // from the play screen: the left soft key opens the menu, down to the row, select, down to the entry, select
    static Object open(int row, int entry, String screen) throws Exception {
        // the left soft key again while the menu isn't up (a key set between a frame's read and its clearing is lost)
        for (int n = 0; n < 5 && !Emulator.isA(Session.canvas("currentScreen"), "game.ui.MainMenuScreen"); n++) {
            Session.key(Session.LEFT_SOFT);
            Thread.sleep(300);
        }
        Object menu = Session.waitForScreen("game.ui.MainMenuScreen");
        // each key again while it shows no effect
        Session.downTo(menu, "selectedIndex", row);
        Session.keyChanging(Session.FIRE, menu, "activeMenu");
        Session.downTo(menu, "selectedIndex", entry);
        Session.keyAway(Session.FIRE, menu);
        return Session.waitForScreen(screen);
    }

    static Vector until(Vector lines, int size) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (lines.size() < size && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return lines;
    }

    static int quantity(Object item) throws Exception {
        return ((Number) Emulator.getField(item, "quantity")).intValue();
    }

    // the page's left soft key: the item's menu (MenuScreen4.buildMenu, on the canvas's loader); down until the row
    // is highlighted, select (a key set between a frame's read and its clearing is lost)
    static void row(int row) throws Exception {
        Object menu = Session.canvas("loader");
        for (int n = 0; n < 3 && (n == 0 || !Boolean.TRUE.equals(Emulator.getField(menu, "active"))); n++) {
            Session.key(Session.LEFT_SOFT);
            for (long end = System.currentTimeMillis() + 1500; !Boolean.TRUE.equals(Emulator.getField(menu, "active"))
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
            }
        }
        Session.downTo(menu, "selectedIndex", row);
        Session.keyOnMenu(Session.FIRE);
    }

    // the bag's items, then what is worn, once the server's answers have left size items and a new one at index
    static Vector bagAfter(int index, Object before, int size) throws Exception {
        Vector bag = (Vector) Emulator.getStatic("game.ui.Actor", "inventory");
        long end = System.currentTimeMillis() + 5000;
        while ((bag.size() != size || bag.elementAt(index) == before) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return bag;
    }

    @Test
    public void anItemIsUsedEquippedRemovedAndDroppedFromTheItemMenu() throws Exception {
        Object page = open(2, 0, "game.ui.MenuScreen4");
        Vector cells = (Vector) Emulator.getField(page, "items");
        // a new character's bag: 3 of item 94 and 2 of item 96 (potions) and item 1 (a weapon), a cell each with its
        // quantity
        assertEquals(3, cells.size());
        Vector bag = (Vector) Emulator.getStatic("game.ui.Actor", "inventory");
        assertEquals(3, quantity(bag.elementAt(0)));
        // down to the grid; the item menu's first row uses the potion
        Session.keyUntil(Session.DOWN, Session.is(page, "disabled", Boolean.FALSE), true);
        row(0);
        bag = bagAfter(0, bag.elementAt(0), 3);
        assertEquals(2, quantity(bag.elementAt(0)));
        // the pick-up row puts the item's name (blank: the names are hidden) on the add-on's list
        Object[] names = (Object[]) Emulator.getStatic("game.ui.TimedAction", "savedNames");
        assertEquals(-1, java.util.Arrays.asList(names).indexOf(""));
        row(1);
        assertTrue(java.util.Arrays.asList(names).indexOf("") >= 0);
        // the weapon, the first row: it is worn (the page lists the bag, then what is worn)
        Session.keyChanging(-4, page, "selected");
        Session.keyChanging(-4, page, "selected");
        Object weapon = bag.elementAt(2);
        row(0);
        bag = bagAfter(2, weapon, 3);
        assertEquals(1, ((Number) Emulator.getField(bag.elementAt(2), "itemId")).intValue());
        assertEquals(1, ((Number) Emulator.getField(bag.elementAt(2), "state")).intValue());
        // a worn item's fifth row takes it off (its fourth, after its details were asked, sells it)
        row(4);
        bag = bagAfter(2, bag.elementAt(2), 3);
        assertEquals(0, ((Number) Emulator.getField(bag.elementAt(2), "state")).intValue());
        // the sixth row drops it: the bag loses it
        row(5);
        bag = bagAfter(0, bag.elementAt(0), 2);
        assertEquals(2, bag.size());
        // a potion's last row opens the add-on's item tasks for the item (left: the cursor's cell is gone)
        Session.keyChanging(-3, page, "selected");
        row(6);
        assertEquals(Boolean.TRUE, Emulator.getField(Emulator.getStatic("game.ui.MainCanvas", "loader"), "active"));
        Session.keyOnMenu(-7);
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    @Test
    public void theServersMenuOpensWithItsRowsAndARowShowsItsDetail() throws Exception {
        Object menu = open(2, 8, "game.ui.ItemMenu");
        Vector pages = (Vector) Emulator.getStatic("game.ui.ItemMenu", "pages");
        Vector rows = (Vector) pages.elementAt(0);
        assertTrue(rows.size() > 0);
        // a row: the item's number as its title; its detail the number and the price (the separator is hidden)
        String[] lines = (String[]) Emulator.getField(rows.elementAt(0), "lines");
        assertEquals("1", lines[0]);
        Session.key(Session.DOWN);
        Session.keyUntil(Session.FIRE, Session.is(menu, "detailOpen", Boolean.TRUE), true);
        assertEquals(Boolean.TRUE, Emulator.getField(menu, "detailOpen"));
        Object row = rows.elementAt(((Integer) Emulator.getField(menu, "selectedEntry")).intValue());
        String detail = ((String[]) Emulator.getField(menu, "detailLines"))[0];
        assertEquals(Emulator.getField(row, "iconName"), detail);
        assertTrue(detail.length() > 1);
        // the left soft key closes the detail, then goes back to the play screen
        Session.keyUntil(Session.LEFT_SOFT, Session.is(menu, "detailOpen", Boolean.FALSE), true);
        assertEquals(Boolean.FALSE, Emulator.getField(menu, "detailOpen"));
        Session.keyAway(Session.LEFT_SOFT, menu);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    @Test
    public void aChatLineGoesToTheMapAndComesBack() throws Throwable {
        Object chat = open(6, 0, "game.ui.ChatScreen");
        type(Emulator.getField(chat, "inputField"), "hello all");
        // each key again while it shows no effect
        Session.keyUntil(Session.FIRE, Session.is(Emulator.getField(chat, "inputField"), "text", ""), true);
        Vector lines = until((Vector) ((Vector) Emulator.getField(chat, "tabLines")).elementAt(0), 1);
        // the sender's name and the line (the separator between them is a hidden text)
        assertEquals("panelhello all", lines.elementAt(0));
        // the line (a group line: it comes back to its speaker too) shows in its speaker's bubble (BattleScreen.setLabel)
        Object bubble = Emulator.getField(Emulator.getField(play, "player"), "tooltip");
        assertEquals("hello all", ((String[]) Emulator.getField(bubble, "lines"))[0]);
        // the message log holds it too
        Session.keyUntil(Session.LEFT_SOFT, Session.is(Session.canvas("loader"), "active", Boolean.TRUE), true);
        Session.keyOnMenu(Session.FIRE);
        Session.waitForScreen("game.ui.BattleScreen");
        Object log = open(6, 6, "game.ui.ListScreen");
        Vector entries = (Vector) Emulator.getField(log, "entries");
        assertEquals("panelhello all", Emulator.getField(entries.lastElement(), "text"));
        // its right soft key goes back to the play screen
        Session.keyAway(-7, log);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // once the public tab fills the view, the view follows each line that comes back; a line that wraps into several
    // lines is followed too
    @Test
    public void aChatViewAtTheBottomFollowsALineThatWraps() throws Throwable {
        Object chat = open(6, 0, "game.ui.ChatScreen");
        Vector lines = (Vector) ((Vector) Emulator.getField(chat, "tabLines")).elementAt(0);
        int minLine = value(chat, "minLine");
        while (lines.size() <= 2 * minLine) {
            say(chat, "line " + lines.size(), lines.size() + 1);
        }
        assertEquals(lines.size() - minLine, value(chat, "lineIndex"));
        int size = lines.size();
        say(chat, "a long line that the chat view wraps into several lines of its width", size + 2);
        assertTrue(lines.size() >= size + 2);
        assertEquals(lines.size() - minLine, value(chat, "lineIndex"));
        Session.keyUntil(Session.LEFT_SOFT, Session.is(Session.canvas("loader"), "active", Boolean.TRUE), true);
        Session.keyOnMenu(Session.FIRE);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // types a public line, sends it with the select key and waits until the tab holds size lines
    static void say(Object chat, String text, int size) throws Throwable {
        type(Emulator.getField(chat, "inputField"), text);
        Session.keyUntil(Session.FIRE, Session.is(Emulator.getField(chat, "inputField"), "text", ""), true);
        until((Vector) ((Vector) Emulator.getField(chat, "tabLines")).elementAt(0), size);
    }

    @Test
    public void theCharacterPageShowsThePlayersGoldAndHpAndTheEffectsPageOpens() throws Exception {
        // the inventory row's fifth entry: the character page, its lines the player's numbers (labels hidden)
        Object page = open(2, 4, "game.ui.MenuScreen4");
        String[] lines = (String[]) Emulator.getField(page, "texts");
        assertEquals(String.valueOf(Emulator.getStatic("game.ui.BoardView", "gold")), lines[11]);
        assertEquals("100", lines[11]);
        Object player = Emulator.getField(Session.canvas("battleScreen"), "player");
        assertEquals(String.valueOf(Emulator.getField(player, "hp")), lines[13]);
        Session.keyAway(-7, page);
        // the menu's top-level row 4 (from 0): the effects page, its lines the effects' texts (none here)
        Session.keyAway(Session.LEFT_SOFT, Session.waitForScreen("game.ui.BattleScreen"));
        Object menu = Session.waitForScreen("game.ui.MainMenuScreen");
        Session.downTo(menu, "selectedIndex", 4);
        Session.keyAway(Session.FIRE, menu);
        page = Session.waitForScreen("game.ui.MenuScreen4");
        assertEquals(0, ((Vector) Emulator.getField(page, "pending")).size());
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // row 1's second entry: the avatar box opens over the world (titled from the box's table of hidden titles); its left
    // soft key goes back to the world
    @Test
    public void theAvatarBoxOpensAndGoesBack() throws Exception {
        Object box = open(1, 1, "game.ui.DialogScreen");
        Session.keyAway(Session.LEFT_SOFT, box);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // row 1's fourth entry: the help page asks the server (-24) and shows its text
    @Test
    public void theHelpPageShowsTheServersText() throws Exception {
        Object page = open(1, 3, "game.ui.HelpScreen");
        long end = System.currentTimeMillis() + 5000;
        while (Emulator.getField(page, "lines") == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(((String[]) Emulator.getField(page, "lines"))[0].indexOf("server help") >= 0);
        // the lines are wrapped to the panel: no text (yellow) in the last columns inside the text's clip
        int right = value(page, "originX") + value(page, "panelWidth") - 4;
        Emulator.assertColourAbsent(right - 3, right, value(page, "originY") + 28, value(page, "originY") + value(page, "panelHeight") - 4, 0xFFFF00);
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // a tap on a cell selects it and shows the item's details beside it: the details request goes and the server's
    // answer fills the item (the weapon: equipment, with its power)
    @Test
    public void aTapOnAnInventoryCellShowsItsDetails() throws Exception {
        Object page = open(2, 0, "game.ui.MenuScreen4");
        Session.tapUntil(46, 44, Session.is(page, "tooltipShown", Boolean.TRUE));
        assertEquals(2, ((Number) Emulator.getField(page, "selected")).intValue());
        assertEquals(Boolean.TRUE, Emulator.getField(page, "tooltipShown"));
        Object weapon = Emulator.getField(((Vector) Emulator.getField(page, "items")).elementAt(2), "item");
        long end = System.currentTimeMillis() + 5000;
        while (((Number) Emulator.getField(weapon, "power")).intValue() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(1, ((Number) Emulator.getField(weapon, "kind")).intValue());
        assertTrue(((Number) Emulator.getField(weapon, "power")).intValue() > 0);
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // equipping a potion from its menu (the fourth row) is refused: the server's result code shows
    @Test
    public void bARefusedRequestShowsItsResult() throws Exception {
        Object page = open(2, 0, "game.ui.MenuScreen4");
        Session.keyUntil(Session.DOWN, Session.is(page, "disabled", Boolean.FALSE), true);
        row(3);
        assertEquals("5", Session.waitForText());
        Session.keyOnDialog(Session.LEFT_SOFT);
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // the in-game menu under a tap: the row under the press is selected (the canvas keeps the press's place)
    @Test
    public void bAPressOnAMenuRowSelectsThatRow() throws Exception {
        for (int n = 0; n < 5 && !Emulator.isA(Session.canvas("currentScreen"), "game.ui.MainMenuScreen"); n++) {
            Session.key(Session.LEFT_SOFT);
            Thread.sleep(300);
        }
        Object menu = Session.waitForScreen("game.ui.MainMenuScreen");
        int rowHeight = value(menu, "rowHeight");
        int x = value(menu, "originX") + value(menu, "menuWidth") / 2;
        int y = value(menu, "originY") - value(menu, "scrollTarget") + 2 * rowHeight + rowHeight / 2;
        Emulator.access().pointerPressed(x, y);
        long end = System.currentTimeMillis() + 3000;
        while (value(menu, "selectedIndex") != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Emulator.access().pointerReleased(x, y);
        assertEquals(2, value(menu, "selectedIndex"));
        Session.keyAway(Session.LEFT_SOFT, menu);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    static int value(Object owner, String field) throws Exception {
        return ((Number) Emulator.getField(owner, field)).intValue();
    }

    // the options screen (row 1's seventh entry): its soft keys; select ticks its boxes, a digit goes into the focused
    // field, the left soft key reads the fields and goes back
    @Test
    public void theOptionsScreenTicksItsBoxesAndReadsItsFields() throws Exception {
        Object screen = open(1, 6, "game.ui.GridSetupScreen");
        assertTrue(Emulator.getField(screen, "leftButton") != null && Emulator.getField(screen, "centerButton") != null);
        // each key again while it shows no effect
        for (int i = 0; i < 3; i++) {
            Session.keyChanging(Session.DOWN, screen, "cursor");
        }
        Session.keyUntil(Session.FIRE, Session.is(screen, "showHints", Boolean.FALSE), true);
        assertEquals(Boolean.FALSE, Emulator.getField(screen, "showHints"));
        Session.keyChanging(Session.DOWN, screen, "cursor");
        Session.keyUntil(Session.FIRE, Session.is("game.ui.GridSetupScreen", "allChecked", Boolean.TRUE), true);
        assertEquals(Boolean.TRUE, Emulator.getStatic("game.ui.GridSetupScreen", "allChecked"));
        for (int i = 0; i < 3; i++) {
            Session.keyChanging(UP, screen, "cursor");
        }
        Session.key('0');
        Session.keyAway(Session.LEFT_SOFT, screen);
        Session.waitForScreen("game.ui.BattleScreen");
        assertEquals(new Integer(750), Emulator.getStatic("game.ui.GridSetupScreen", "width"));
    }
}
