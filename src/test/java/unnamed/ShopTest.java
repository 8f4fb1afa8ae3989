package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// The shop and the storage against the stand-in server, reached as a player reaches them: the in-game menu's eighth
// group, first row, asks for the server's list of menus (-19 list 5); its rows (Player) ask for a menu with 64: 1 the
// shop (55, TabMenuScreen), 2 the storage (18 list 0, then 52: the inventory's page kind 22), 5 the crafting page (-61:
// the inventory's page kind 26); after the shop's page the inventory's worn items sell
public class ShopTest {
    private static int accounts;
    private Session session;

    @BeforeClass
    public static void newLauncher() throws Exception {
        Session.newLauncher();
    }

    @Before
    public void enterTheWorld() throws Exception {
        session = Session.inWorld("shop" + (++accounts));
    }

    @After
    public void leave() throws Exception {
        session.close();
    }

    private int gold() throws Exception {
        return Session.number(session.player, "gold");
    }

    // the bag's stacks (18 list 1) of that item id
    private static int stacks(int itemId) throws Exception {
        Vector bag = (Vector) Emulator.getStatic("unnamed.GameState", "bagItems");
        int n = 0;
        for (int i = 0; i < bag.size(); i++) {
            if (Session.number(bag.elementAt(i), "itemId") == itemId) {
                n += Session.number(bag.elementAt(i), "quantity");
            }
        }
        return n;
    }

    // the worn items (24) of that item id
    private static int worn(int itemId) throws Exception {
        Vector worn = (Vector) Emulator.getStatic("unnamed.GameState", "equipItems");
        int n = 0;
        for (int i = 0; i < worn.size(); i++) {
            n += Session.number(worn.elementAt(i), "itemId") == itemId ? 1 : 0;
        }
        return n;
    }

    // the item menu's row (from 0) picked with the left soft key; each key again while it shows no effect (the menu
    // reads its keys at the start of a frame: a key set before that frame's end is lost)
    private static void pickRow(int row) throws Exception {
        Object popup = Emulator.getStatic(Session.CANVAS, "menuPopup");
        Session.Check shown = Session.is(popup, "visible", Boolean.TRUE);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.InventoryScreen", shown);
        Session.menuDownTo(row);
        Session.pressAway(Session.LEFT_SOFT, shown);
    }

    // the shop (menu 1): down enters its list, down again highlights the second item (the armour, item 2, 60 gold);
    // the left soft key asks, the box's yes buys it: gold down, the item in the bag. The shop's page leaves the
    // inventory in its quick mode: back in the world, the space key (32) opens it; right to the armour (after the
    // potions 94, 96 and the weapon), its menu's third row puts it on; the worn armour's left soft key shows its
    // price box (a fifth of its price), whose yes sells it (78); the bag's keys go on working after it
    @Test
    public void anItemIsBoughtInTheShopAndOneSold() throws Exception {
        Session.menuFromList(0);
        final Object shop = Session.waitForScreen("unnamed.TabMenuScreen");
        Session.downTo(shop, "selectedItem", 1);
        assertEquals(100, gold());
        Session.press(Session.LEFT_SOFT, Session.item(shop, "leftItem", "unnamed.SelectItemAction6"));
        Session.pressAway(Session.LEFT_SOFT, Session.dialog("unnamed.SlotSelectAction"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return gold() == 40 && stacks(2) == 1;
            }
        });
        // the gold the shop's page shows, at its bottom right
        assertEquals(Long.valueOf(40), Emulator.getStatic("unnamed.TabMenuScreen", "pendingCount"));
        // the yes leaves a box: its left soft key closes it
        Session.pressAway(Session.LEFT_SOFT, Session.dialog("unnamed.ClearMediaAction"));
        Session.press(-7, Session.ready("unnamed.TabMenuScreen"));
        Session.waitForScreen("unnamed.GameWorld");
        Session.pressUntil(32, "unnamed.GameWorld", Session.ready("unnamed.InventoryScreen"));
        final Object page = Session.waitForScreen("unnamed.InventoryScreen");
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(page, "choosing", Boolean.FALSE));
        Session.rightTo(page, 3);
        pickRow(2);
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return stacks(2) == 0 && worn(2) == 1;
            }
        });
        // the bag's list (18) opened the page again at its first cell
        Session.rightTo(page, 3);
        Session.press(Session.LEFT_SOFT, Session.ready("unnamed.InventoryScreen"));
        Session.pressAway(Session.LEFT_SOFT, Session.dialog("unnamed.RemoveSlotAction2"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return gold() == 52 && worn(2) == 0;
            }
        });
        // fire closes the sale's box; the rebuilt page's cursor is on a cell that holds an item: the left soft key
        // opens that item's menu
        Session.pressAway(Session.FIRE, Session.away(page));
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.InventoryScreen",
                Session.is(Emulator.getStatic(Session.CANVAS, "menuPopup"), "visible", Boolean.TRUE));
    }

    // the centre key on the shop's first item (the weapon) offers its detail row, which shows the item's details (the
    // server's items carry no grade)
    @Test
    public void aShopItemsDetailsShow() throws Exception {
        Session.menuFromList(0);
        final Object shop = Session.waitForScreen("unnamed.TabMenuScreen");
        Session.downTo(shop, "selectedItem", 0);
        Session.Check offered = Session.is(Emulator.getStatic(Session.CANVAS, "menuPopup"), "visible", Boolean.TRUE);
        Session.pressUntil(Session.FIRE, "unnamed.TabMenuScreen", offered);
        Session.pressAway(Session.LEFT_SOFT, offered);
        Session.waitUntil(Session.is(shop, "popupVisible", Boolean.TRUE));
    }

    // the shop's item of that row bought once: its box's yes, then the box after it closed
    private void buy(Object shop, int row, final int gold) throws Exception {
        Session.downTo(shop, "selectedItem", row);
        Session.press(Session.LEFT_SOFT, Session.item(shop, "leftItem", "unnamed.SelectItemAction6"));
        Session.pressAway(Session.LEFT_SOFT, Session.dialog("unnamed.SlotSelectAction"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return gold() == gold;
            }
        });
        Session.pressAway(Session.LEFT_SOFT, Session.dialog("unnamed.ClearMediaAction"));
    }

    // crafting: two gloves bought (item 4, 20 gold each) and, with the weapon, put into the storage (its page's bag
    // side, the third cell each time); menu 6 brings the crafting page (-61, page 26, the count 3), which lists the
    // stored pieces: fire on the first, then fire on its menu's row, puts it on a cell, three times; the left soft
    // key asks, whose yes crafts them (-36): the first piece rises a level (its details, 21), the others go
    @Test
    public void threePiecesAreCraftedOnTheCraftingPage() throws Exception {
        Session.menuFromList(0);
        Object shop = Session.waitForScreen("unnamed.TabMenuScreen");
        buy(shop, 3, 80);
        buy(shop, 3, 60);
        Session.press(-7, Session.ready("unnamed.TabMenuScreen"));
        Session.waitForScreen("unnamed.GameWorld");
        Session.menuFromList(1);
        final Object page = Session.waitForScreen("unnamed.InventoryScreen");
        Session.press(Session.DOWN, Session.ready("unnamed.InventoryScreen"));
        Session.rightTo(page, 2);
        for (int n = 1; n <= 3; n++) {
            final int stored = n;
            Session.press(Session.LEFT_SOFT, Session.item(page, "leftItem", "unnamed.GridCellAction2"));
            Session.waitUntil(new Session.Check() {
                public boolean done() throws Exception {
                    return ((Vector) Emulator.getStatic("unnamed.GameState", "extraList")).size() == stored;
                }
            });
        }
        Session.press(-7, Session.ready("unnamed.InventoryScreen"));
        Session.waitForScreen("unnamed.GameWorld");
        Session.menuFromList(5);
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return Session.ready("unnamed.InventoryScreen").done() && ((byte[]) Emulator.getStatic("unnamed.InventoryScreen",
                        "cellTypes"))[((Number) Session.value("unnamed.InventoryScreen", "stateIndex")).intValue()] == 26;
            }
        });
        assertEquals(3, Session.number(page, "selectedIndex"));
        final Vector entries = (Vector) Emulator.getField(page, "entries");
        final Object menu = Emulator.getStatic(Session.CANVAS, "musicPlayer");
        Session.Check open = Session.is(menu, "visible", Boolean.TRUE);
        for (int n = 1; n <= 3; n++) {
            Session.pressUntil(Session.FIRE, "unnamed.InventoryScreen", open);
            Session.pressAway(Session.FIRE, open);
            assertEquals(n, entries.size());
        }
        Session.press(Session.LEFT_SOFT, Session.ready("unnamed.InventoryScreen"));
        Session.pressAway(Session.LEFT_SOFT, Session.dialog("unnamed.ActionClearList"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return ((Vector) Emulator.getStatic("unnamed.GameState", "stockItems")).size() == 1;
            }
        });
    }

    // the storage (menu 2): its page, the bag on the left, the storage on the right; the left soft key on the bag's
    // first stack puts it in (68), on the storage's takes it back (69)
    @Test
    public void anItemIsPutIntoTheStorageAndTakenBack() throws Exception {
        Session.menuFromList(1);
        final Object page = Session.waitForScreen("unnamed.InventoryScreen");
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return Session.number(page, "cursor") >= 0;
            }
        });
        // down leaves the page's tab row; the bag's first stack: the potions (item 94)
        Session.press(Session.DOWN, Session.ready("unnamed.InventoryScreen"));
        Session.press(Session.LEFT_SOFT, Session.item(page, "leftItem", "unnamed.GridCellAction2"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                Vector storage = (Vector) Emulator.getStatic("unnamed.GameState", "extraList");
                return stacks(94) == 0 && storage.size() == 1 && Session.number(storage.elementAt(0), "itemId") == 94;
            }
        });
        for (int i = 0; i < 3; i++) {
            Session.press(-4, Session.ready("unnamed.InventoryScreen"));
        }
        Session.press(Session.LEFT_SOFT, Session.item(page, "leftItem", "unnamed.GridCellAction2"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return stacks(94) == 3 && ((Vector) Emulator.getStatic("unnamed.GameState", "extraList")).size() == 0;
            }
        });
    }
}
