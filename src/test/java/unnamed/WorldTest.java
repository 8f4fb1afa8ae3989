package unnamed;

import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// The world screen against the stand-in server, from the character's selection on: walking by keys with the camera
// following, a monster appearing, the plain attack that lowers its hp and kills it, and a skill
public class WorldTest {
    private static int accounts;
    private Session session;

    // a new launcher, whose class loader counts the game's starts anew (see Session.newLauncher)
    @BeforeClass
    public static void newLauncher() throws Exception {
        Session.newLauncher();
    }

    @Before
    public void enterTheWorld() throws Exception {
        session = new Session();
        session.serve(null);
        session.enterWorld("walker" + (++accounts));
    }

    @After
    public void leave() throws Exception {
        session.close();
    }

    @Test
    public void walksByKeysAndTheCameraFollows() throws Exception {
        final int x = session.view("X");
        final int y = session.view("Y");
        final int camera = ((Number) Emulator.getStatic("unnamed.GameWorld", "scrollX")).intValue();
        // the 6 key held walks right to the map's edge, the 8 key down
        Emulator.key('6', 1500);
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return session.view("X") > x + 16;
            }
        });
        assertEquals(y, session.view("Y"));
        // held long enough to cross the map: the walk stops beside its last column, whose tiles are blocked
        Thread.sleep(500);
        assertEquals(((Number) Emulator.getStatic("unnamed.MapData", "pixelWidth")).intValue() - 24, session.view("X"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return ((Number) Emulator.getStatic("unnamed.GameWorld", "scrollX")).intValue() > camera;
            }
        });
        Emulator.key('8', 1000);
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return session.view("Y") > y + 16;
            }
        });
    }

    // a tap on the map two tiles beside the player, where no unit stands (a tap on a unit targets or attacks it): the
    // player walks there along the path the world finds
    @Test
    public void aTapWalksThere() throws Exception {
        final int x = session.view("X");
        final int y = session.view("Y");
        // the camera has come to rest after the player
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                int[] camera = {scroll("X"), scroll("Y")};
                Thread.sleep(200);
                return camera[0] == scroll("X") && camera[1] == scroll("Y");
            }
        });
        final int[] to = new int[2];
        // a tap that lands between the frame's read of the tap flag and its clearing is lost, as on the phone: tap again
        for (int n = 0; n < 3 && session.view("X") == x && session.view("Y") == y; n++) {
            Session.waitUntil(new Session.Check() {
                public boolean done() throws Exception {
                    int[][] around = {{x + 32, y}, {x - 32, y}, {x, y + 32}, {x, y - 32}};
                    for (int i = 0; i < around.length; i++) {
                        if (free(around[i][0], around[i][1])) {
                            to[0] = around[i][0];
                            to[1] = around[i][1];
                            return true;
                        }
                    }
                    return false;
                }
            });
            Emulator.access().pointerPressed(to[0] - scroll("X"), to[1] - scroll("Y"));
            Emulator.access().pointerReleased(to[0] - scroll("X"), to[1] - scroll("Y"));
            long end = System.currentTimeMillis() + 1500;
            while (session.view("X") == x && session.view("Y") == y && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
        }
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return session.view("X") == to[0] && session.view("Y") == to[1];
            }
        });
    }

    // a tap while the player still walks to an earlier one: the new path is walked from its own first step, and so is
    // the one after it
    @Test
    public void aTapWhileWalkingWalksTheNewPath() throws Exception {
        final int x = session.view("X");
        final int y = session.view("Y");
        final int side = free(x + 64, y) ? 32 : -32;
        final int down = free(x, y + 64) ? 32 : -32;
        tap(x + 2 * side, y + 2 * down);
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return Math.abs(session.view("X") - x) + Math.abs(session.view("Y") - y) >= 32;
            }
        });
        int[][] to = {{x, y}, {x + side, y}};
        for (int i = 0; i < to.length; i++) {
            tap(to[i][0], to[i][1]);
            Session.waitUntil(Session.is(session.player, "viewX", new Short((short) to[i][0])));
            assertEquals(to[i][1], session.view("Y"));
        }
    }

    // a tap on the map there, again until the player takes a new path (a tap between a frame's read of the tap flag
    // and its clearing is lost)
    private void tap(int x, int y) throws Exception {
        Object path = Emulator.getField(session.player, "path");
        for (long end = System.currentTimeMillis() + 5000; path == Emulator.getField(session.player, "path")
                && System.currentTimeMillis() < end; Thread.sleep(300)) {
            Emulator.access().pointerPressed(x - scroll("X"), y - scroll("Y"));
            Emulator.access().pointerReleased(x - scroll("X"), y - scroll("Y"));
        }
    }

    // no unit other than the player within the reach of a tap there
    private boolean free(int x, int y) throws Exception {
        Vector entities = (Vector) Emulator.getField(session.world, "entities");
        for (int i = 0; i < entities.size(); i++) {
            Object e = entities.elementAt(i);
            if (e != session.player && Math.abs(Session.number(e, "viewX") - x) < 24
                    && Math.abs(Session.number(e, "viewY") - 20 - y) < 44) {
                return false;
            }
        }
        return true;
    }

    private static int scroll(String axis) throws Exception {
        return ((Number) Emulator.getStatic("unnamed.GameWorld", "scroll" + axis)).intValue();
    }

    @Test
    public void aMonsterAppearsNearThePlayer() throws Exception {
        Object monster = session.monster();
        assertEquals(Session.number(monster, "maxHealth"), Session.number(monster, "health"));
        // placed 2 to 5 tiles away, it wanders a tile from there
        assertTrue(Math.abs(Session.number(monster, "viewX") - session.view("X")) <= 6 * 16);
        assertTrue(Math.abs(Session.number(monster, "viewY") - session.view("Y")) <= 6 * 16);
    }

    // the server moves its monsters on a timer (message 4): one takes the new place as its goal and walks there
    @Test
    public void aMonsterWalksWhereTheServerMovesIt() throws Exception {
        session.monster();
        final Hashtable start = new Hashtable();
        final Vector entities = (Vector) Emulator.getField(session.world, "entities");
        for (int i = 0; i < entities.size(); i++) {
            Object e = entities.elementAt(i);
            if (Emulator.isA(e, "unnamed.MonsterSprite")) {
                start.put(e, place(e, "target"));
            }
        }
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                for (int i = 0; i < entities.size(); i++) {
                    Object e = entities.elementAt(i);
                    // a step across or down (the stand-in steps it at random), walked to its end
                    if (start.get(e) != null && !start.get(e).equals(place(e, "target"))
                            && place(e, "view").equals(place(e, "target"))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private static String place(Object monster, String prefix) throws Exception {
        return Session.number(monster, prefix + "X") + "," + Session.number(monster, prefix + "Y");
    }

    @Test
    public void thePlainAttackLowersTheTargetsHpAndKillsIt() throws Exception {
        final Object monster = session.target(session.monster());
        final int full = Session.number(monster, "health");
        // again while it shows no effect (a key set between a frame's read and its clearing is lost)
        Session.pressUntil('5', "unnamed.GameWorld", new Session.Check() {
            public boolean done() throws Exception {
                return Session.number(monster, "health") < full;
            }
        });
        // a hit once the attack's cooldown is over and the monster in reach (it wanders): a level 3 one (50 hp) may
        // take 8 hits or more
        for (int n = 0; n < 60 && Session.number(monster, "health") > 0; n++) {
            Emulator.key('5', 60);
            Thread.sleep(300);
        }
        assertEquals(0, Session.number(monster, "health"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return Emulator.getField(session.world, "target") != monster;
            }
        });
    }

    @Test
    public void aSkillLowersTheTargetsHpForMana() throws Exception {
        final Object monster = session.target(session.monster());
        final int full = Session.number(monster, "health");
        final int mana = Session.number(session.player, "mp");
        // again while it shows no effect (a key set between a frame's read and its clearing is lost)
        Session.pressUntil('1', "unnamed.GameWorld", new Session.Check() {
            public boolean done() throws Exception {
                return Session.number(monster, "health") < full && Session.number(session.player, "mp") < mana;
            }
        });
    }

    // the in-game menu's second group, second row: the map box of the map the player is on (its frame's text one of
    // GameResources' seventeen map texts, as the twins' dialogLabels), over the world; its keys go to the map picture,
    // its left soft key goes back
    @Test
    public void theMapBoxOpensFromTheMenu() throws Exception {
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameWorld", Session.ready("unnamed.GameMenu"));
        Object menu = Session.waitForScreen("unnamed.GameMenu");
        Session.downTo(menu, "focusIndex", 1);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.changed(menu, "activeGroup"));
        Session.downTo(menu, "focusIndex", 1);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.away(menu));
        Object box = Session.waitForScreen("unnamed.MessageScreen");
        assertEquals(new Integer(1), Emulator.getField(box, "mode"));
        // the box passes its keys to its map picture, which takes none: fire leaves it up, its left soft key closes it
        Session.press(Session.FIRE, Session.ready("unnamed.MessageScreen"));
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.MessageScreen", Session.away(box));
        Session.waitForScreen("unnamed.GameWorld");
    }
}
