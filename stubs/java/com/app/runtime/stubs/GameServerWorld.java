// The world of the stand-in game server (see GameServer): the players on the map, monsters spawned near them that
// wander, take damage, die, give exp and come back, and hit back whoever hit them. A timer moves it on; every
// message is built from this state (ids and payloads: the world table in stubs/README.md). Positions in pixels.
package com.app.runtime.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

final class GameServerWorld implements Runnable {
    // server-to-client world ids
    static final byte UNITS = 4;
    static final byte PLAYER_INFO = 5;
    static final byte MONSTER_INFO = 7;
    static final byte MONSTERS_HIT = 9;
    static final byte PLAYER_HIT = 10;
    static final byte GONE = 11;
    static final byte STATS = 15;

    static final int TILE = 16;
    static final int TICK = 500;
    static final int MONSTERS_NEAR = 3;
    static final int MONSTERS_MAX = 12;
    static final int RESPAWN = 8000;
    static final int REVIVE = 5000;
    static final int SKILL_MP = 5;

    static final class Player {
        GameServerSession session;
        GameServer.Character character;
        short id;
        int x;
        int y;
        int hp;
        int maxHp;
        int mp;
        int maxMp;
        long deadUntil;
        long nextRegen;
        Vector seen = new Vector();
        // trade (GameServerItems): the partner, who asked this player, the offer, its confirmation
        Player tradeWith;
        Player askedBy;
        Vector offer = new Vector();
        boolean tradeConfirmed;
        // its shop's page was sent for a list row (-53, game.ui2) or menu 1 (64, unnamed): 28 and 78 sell until another
        // menu is asked for
        boolean shopOpen;
    }

    static final class Monster {
        short id;
        short type;
        short level;
        int homeX;
        int homeY;
        int x;
        int y;
        int hp;
        int maxHp;
        Player target;
        long nextMove;
        long deadUntil;
    }

    private final GameServer server;
    final Vector players = new Vector();
    private final Vector monsters = new Vector();
    private final Random random = new Random();
    private volatile boolean running = true;
    final GameServerItems items;
    // the map it sends (width, height, a tile number per tile) and the tile index the games read for it: its hidden
    // resource name comes back empty, so it is the listing of java/lang/, a byte per tile number (bit 2 blocks)
    final byte[] map = GameServer.mapData("" + GameServer.START_MAP);
    private final byte[] tileIndex = GameServer.mapData("");

    GameServerWorld(GameServer server) throws IOException {
        this.server = server;
        this.items = new GameServerItems(server, this);
    }

    void stop() {
        this.running = false;
    }

    public void run() {
        while (this.running) {
            try {
                Thread.sleep(TICK);
            } catch (InterruptedException e) {
                return;
            }
            tick(System.currentTimeMillis());
        }
    }

    // --- players come and go ---

    synchronized Player enter(GameServerSession session, GameServer.Character c, short id, int tileX, int tileY) {
        Player p = new Player();
        p.session = session;
        p.character = c;
        p.id = id;
        p.x = tileX * TILE + TILE / 2;
        p.y = tileY * TILE + TILE / 2;
        p.maxHp = maxHp(c.level);
        p.maxMp = maxMp(c.level);
        p.hp = p.maxHp;
        p.mp = p.maxMp;
        this.players.addElement(p);
        spawnNear(p);
        // the newcomer sees everyone else; the others see the newcomer
        Vector all = new Vector();
        for (int i = 0; i < this.players.size(); ++i) {
            if (this.players.elementAt(i) != p) {
                all.addElement(this.players.elementAt(i));
            }
        }
        for (int i = 0; i < this.monsters.size(); ++i) {
            if (((Monster) this.monsters.elementAt(i)).deadUntil == 0) {
                all.addElement(this.monsters.elementAt(i));
            }
        }
        sendUnits(p, all);
        sendStats(p, p);
        for (int i = 0; i < this.players.size(); ++i) {
            Player other = (Player) this.players.elementAt(i);
            if (other != p) {
                Vector one = new Vector();
                one.addElement(p);
                sendUnits(other, one);
            }
        }
        this.items.entered(p);
        return p;
    }

    synchronized void leave(Player p) {
        this.items.left(p);
        this.players.removeElement(p);
        for (int i = 0; i < this.monsters.size(); ++i) {
            Monster m = (Monster) this.monsters.elementAt(i);
            if (m.target == p) {
                m.target = null;
            }
        }
        for (int i = 0; i < this.players.size(); ++i) {
            Player other = (Player) this.players.elementAt(i);
            other.seen.removeElement(new Short(p.id));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream w = new DataOutputStream(bytes);
            try {
                w.writeShort(p.id);
                w.writeByte(0);
            } catch (IOException e) {
            }
            send(other, GONE, bytes, "gone " + p.id);
        }
    }

    private void spawnNear(Player p) {
        int near = 0;
        for (int i = 0; i < this.monsters.size(); ++i) {
            Monster m = (Monster) this.monsters.elementAt(i);
            if (Math.abs(m.homeX - p.x) <= 5 * TILE && Math.abs(m.homeY - p.y) <= 5 * TILE) {
                ++near;
            }
        }
        for (; near < MONSTERS_NEAR && this.monsters.size() < MONSTERS_MAX; ++near) {
            Monster m = new Monster();
            m.id = this.server.newEntityId();
            // kind 1 to 3; the map's third monster kind 39 (the three games' bonus monster: game.ui BattleScene2, game.ui2
            // BonusScreen, unnamed RewardPanel), after the two that the games' tests find first
            m.type = (short) (this.monsters.size() == MONSTERS_NEAR - 1 ? 39 : 1 + this.random.nextInt(3));
            m.level = (short) (1 + this.random.nextInt(3));
            m.maxHp = m.hp = 20 + 10 * m.level;
            // a tile 2 to 5 tiles from the player both across and down (its row and column stay free: wandering
            // keeps within a tile of home), not blocked, that is no other monster's home
            do {
                int dx = (2 + this.random.nextInt(4)) * (this.random.nextBoolean() ? 1 : -1);
                int dy = (2 + this.random.nextInt(4)) * (this.random.nextBoolean() ? 1 : -1);
                m.homeX = m.x = (p.x / TILE + dx) * TILE + TILE / 2;
                m.homeY = m.y = (p.y / TILE + dy) * TILE + TILE / 2;
            } while (blocked(m.x, m.y) || homeTaken(m.homeX, m.homeY));
            this.monsters.addElement(m);
            GameServer.log("world: monster " + m.id + " kind " + m.type + " level " + m.level + " at " + m.x + "," + m.y);
        }
    }

    private boolean homeTaken(int x, int y) {
        for (int i = 0; i < this.monsters.size(); ++i) {
            Monster m = (Monster) this.monsters.elementAt(i);
            if (m.homeX == x && m.homeY == y) {
                return true;
            }
        }
        return false;
    }

    static int maxHp(int level) {
        return 50 + level * 10;
    }

    static int maxMp(int level) {
        return 20 + level * 5;
    }

    // outside the map, or a tile whose index entry has bit 2 (as the games' MapLoader.isBlocked reads it)
    private boolean blocked(int x, int y) {
        int width = this.map[0] & 0xFF;
        if (x < 0 || y < 0 || x / TILE >= width || y / TILE >= (this.map[1] & 0xFF)) {
            return true;
        }
        int tile = this.map[2 + y / TILE * width + x / TILE] & 0xFF;
        return tile < 254 && tile < this.tileIndex.length && (this.tileIndex[tile] & 2) == 2;
    }

    // --- requests ---

    synchronized void move(Player p, int x, int y) {
        if (p.deadUntil != 0) {
            return;
        }
        p.x = x;
        p.y = y;
        for (int i = 0; i < this.players.size(); ++i) {
            Player other = (Player) this.players.elementAt(i);
            if (other != p) {
                Vector one = new Vector();
                one.addElement(p);
                sendUnits(other, one);
            }
        }
    }

    synchronized void info(Player p, short id) {
        Object unit = find(id);
        if (unit instanceof Player) {
            sendPlayerInfo(p, (Player) unit);
        } else if (unit instanceof Monster) {
            sendMonsterInfo(p, (Monster) unit);
        } else {
            GameServer.log(p.session.who() + " world: no unit " + id);
        }
    }

    // a plain attack (skill 0) or a skill on one or more monsters; a skill on the player's own id heals.
    // A skill the character has not learnt, or without the mp for it, is a plain attack.
    synchronized void attack(Player p, short[] targets, int skill) {
        if (p.deadUntil != 0) {
            return;
        }
        int level = p.character.level;
        byte[] skills = p.character.skills;
        if (skill > 0 && (skill >= skills.length || skills[skill] == 0 || p.mp < SKILL_MP)) {
            skill = 0;
        }
        if (skill > 0) {
            p.mp -= SKILL_MP;
        }
        if (skill > 0 && targets.length == 1 && targets[0] == p.id) {
            p.hp = Math.min(p.maxHp, p.hp + 10 + 5 * level);
            GameServer.log(p.session.who() + " world: " + p.character.name + " heals to " + p.hp);
            sendStatsToAll(p);
            return;
        }
        int damage = (4 + 2 * level + GameServerItems.power(p.character) + this.random.nextInt(4)) * (skill > 0 ? 2 : 1);
        Vector hit = new Vector();
        boolean killed = false;
        for (int i = 0; i < targets.length; ++i) {
            Object unit = find(targets[i]);
            if (unit instanceof Monster && ((Monster) unit).deadUntil == 0) {
                Monster m = (Monster) unit;
                m.hp = Math.max(0, m.hp - damage);
                m.target = p;
                hit.addElement(m);
                if (m.hp == 0) {
                    die(m, p);
                    killed = true;
                }
            }
        }
        GameServer.log(p.session.who() + " world: " + p.character.name + " skill " + skill + " hits " + hit.size() + " for " + damage);
        if (hit.size() > 0) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream w = new DataOutputStream(bytes);
            try {
                w.writeShort(p.id);
                w.writeByte(skill);
                w.writeInt(damage);
                w.writeByte(skill);
                w.writeByte(skill);
                w.writeByte(1);
                w.writeByte(hit.size());
                for (int i = 0; i < hit.size(); ++i) {
                    Monster m = (Monster) hit.elementAt(i);
                    w.writeShort(m.id);
                    w.writeInt(m.hp);
                }
            } catch (IOException e) {
            }
            sendToAll(MONSTERS_HIT, bytes, "monsters hit by " + p.id);
        }
        if (skill > 0 || killed) {
            sendStatsToAll(p);
        }
    }

    private void die(Monster m, Player killer) {
        m.deadUntil = System.currentTimeMillis() + RESPAWN;
        m.target = null;
        GameServer.Character c = killer.character;
        c.exp += 10 * m.level;
        if (c.exp >= 50 * c.level) {
            c.exp -= 50 * c.level;
            ++c.level;
            killer.maxHp = maxHp(c.level);
            killer.maxMp = maxMp(c.level);
            killer.hp = killer.maxHp;
            killer.mp = killer.maxMp;
            GameServer.log("world: " + c.name + " reaches level " + c.level);
        }
        GameServer.log("world: monster " + m.id + " dies, " + c.name + " has exp " + c.exp);
        this.items.dropFromMonster(m.x, m.y);
    }

    // --- the timer: respawn, revive, regeneration, monsters wander, chase and hit ---

    synchronized void tick(long now) {
        this.items.tick(now);
        for (int i = 0; i < this.players.size(); ++i) {
            Player p = (Player) this.players.elementAt(i);
            if (p.deadUntil != 0 && now >= p.deadUntil) {
                p.deadUntil = 0;
                p.hp = p.maxHp;
                GameServer.log("world: " + p.character.name + " comes back");
                sendStatsToAll(p);
            } else if (p.deadUntil == 0 && now >= p.nextRegen) {
                p.nextRegen = now + 3000;
                if (p.hp < p.maxHp || p.mp < p.maxMp) {
                    p.hp = Math.min(p.maxHp, p.hp + 1);
                    p.mp = Math.min(p.maxMp, p.mp + 1);
                    sendStatsToAll(p);
                }
            }
        }
        Vector moved = new Vector();
        for (int i = 0; i < this.monsters.size(); ++i) {
            Monster m = (Monster) this.monsters.elementAt(i);
            if (m.deadUntil != 0) {
                if (now >= m.deadUntil) {
                    m.deadUntil = 0;
                    m.hp = m.maxHp;
                    m.x = m.homeX;
                    m.y = m.homeY;
                    moved.addElement(m);
                    // seen anew: its info (full hp) follows its 4
                    for (int j = 0; j < this.players.size(); ++j) {
                        ((Player) this.players.elementAt(j)).seen.removeElement(new Short(m.id));
                    }
                }
            } else if (now >= m.nextMove) {
                if (m.target != null && (m.target.deadUntil != 0 || distance(m, m.target) > 10 * TILE)) {
                    m.target = null;
                }
                if (m.target != null) {
                    m.nextMove = now + 1000;
                    if (distance(m, m.target) <= TILE + TILE / 2) {
                        m.nextMove = now + 2000;
                        hitPlayer(m, m.target);
                    } else if (step(m, m.target.x, m.target.y)) {
                        moved.addElement(m);
                    }
                } else {
                    m.nextMove = now + 2000;
                    boolean home = Math.abs(m.x - m.homeX) > TILE || Math.abs(m.y - m.homeY) > TILE;
                    int x = home ? m.homeX : m.x + (this.random.nextInt(3) - 1) * TILE;
                    int y = home ? m.homeY : m.y + (this.random.nextInt(3) - 1) * TILE;
                    if (Math.abs(x - m.homeX) <= TILE && Math.abs(y - m.homeY) <= TILE && step(m, x, y)) {
                        moved.addElement(m);
                    }
                }
            }
        }
        if (moved.size() > 0) {
            for (int i = 0; i < this.players.size(); ++i) {
                sendUnits((Player) this.players.elementAt(i), moved);
            }
        }
    }

    // one tile toward (x, y), not onto a blocked tile; false when it can't move
    private boolean step(Monster m, int x, int y) {
        int dx = x > m.x ? TILE : x < m.x ? -TILE : 0;
        int dy = y > m.y ? TILE : y < m.y ? -TILE : 0;
        if (Math.abs(x - m.x) > Math.abs(y - m.y)) {
            dy = 0;
        } else {
            dx = 0;
        }
        if (dx == 0 && dy == 0 || blocked(m.x + dx, m.y + dy)) {
            return false;
        }
        m.x += dx;
        m.y += dy;
        return true;
    }

    private void hitPlayer(Monster m, Player p) {
        int damage = Math.max(1, 1 + m.level - GameServerItems.defence(p.character));
        p.hp = Math.max(0, p.hp - damage);
        if (p.hp == 0) {
            p.deadUntil = System.currentTimeMillis() + REVIVE;
            m.target = null;
            GameServer.log("world: " + p.character.name + " dies");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeShort(m.id);
            w.writeShort(p.id);
            w.writeInt(damage);
            w.writeInt(p.hp);
        } catch (IOException e) {
        }
        sendToAll(PLAYER_HIT, bytes, "monster " + m.id + " hits " + p.id + " for " + damage);
        sendStatsToAll(p);
    }

    private static int distance(Monster m, Player p) {
        return Math.max(Math.abs(m.x - p.x), Math.abs(m.y - p.y));
    }

    Object find(short id) {
        for (int i = 0; i < this.players.size(); ++i) {
            if (((Player) this.players.elementAt(i)).id == id) {
                return this.players.elementAt(i);
            }
        }
        for (int i = 0; i < this.monsters.size(); ++i) {
            if (((Monster) this.monsters.elementAt(i)).id == id) {
                return this.monsters.elementAt(i);
            }
        }
        return null;
    }

    // --- messages ---

    // 4, then 5 or 7 for each unit this client sees for the first time
    private void sendUnits(Player to, Vector units) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        Vector firstSeen = new Vector();
        try {
            w.writeByte(units.size());
            for (int i = 0; i < units.size(); ++i) {
                Object unit = units.elementAt(i);
                short id;
                if (unit instanceof Player) {
                    Player p = (Player) unit;
                    id = p.id;
                    writeUnit(w, 0, p.character.classId, p.id, p.x, p.y, 0);
                } else {
                    Monster m = (Monster) unit;
                    id = m.id;
                    writeUnit(w, 1, m.type, m.id, m.x, m.y, 2);
                }
                if (unit != to && !to.seen.contains(new Short(id))) {
                    to.seen.addElement(new Short(id));
                    firstSeen.addElement(unit);
                }
            }
        } catch (IOException e) {
        }
        send(to, UNITS, bytes, "units " + units.size());
        for (int i = 0; i < firstSeen.size(); ++i) {
            Object unit = firstSeen.elementAt(i);
            if (unit instanceof Player) {
                sendPlayerInfo(to, (Player) unit);
            } else {
                sendMonsterInfo(to, (Monster) unit);
            }
        }
    }

    // kind, type, id, x, y, team 0, walk speed, area flag 0 (1: a monster that hits all around), look -1, shown 1
    private static void writeUnit(DataOutputStream w, int kind, int type, short id, int x, int y, int speed) throws IOException {
        w.writeByte(kind);
        w.writeShort(type);
        w.writeShort(id);
        w.writeShort(x);
        w.writeShort(y);
        w.writeByte(0);
        w.writeInt(speed);
        w.writeByte(0);
        w.writeByte(-1);
        w.writeByte(1);
    }

    private void sendPlayerInfo(Player to, Player p) {
        GameServer.Character c = p.character;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeShort(p.id);
            w.writeInt(c.id);
            w.writeUTF(c.name);
            w.writeByte(c.classId);
            w.writeShort(c.level);
            w.writeInt(p.hp);
            w.writeInt(p.maxHp);
            w.writeInt(p.mp);
            w.writeInt(p.maxMp);
            w.writeShort(c.head);
            w.writeShort(c.body);
            w.writeShort(c.leg);
        } catch (IOException e) {
        }
        send(to, PLAYER_INFO, bytes, "player info " + p.id + " " + c.name);
    }

    private void sendMonsterInfo(Player to, Monster m) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeShort(m.id);
            w.writeShort(m.type);
            w.writeShort(m.homeX);
            w.writeShort(m.homeY);
            w.writeInt(m.hp);
            w.writeInt(m.maxHp);
            w.writeShort(m.level);
            w.writeInt(RESPAWN);
        } catch (IOException e) {
        }
        send(to, MONSTER_INFO, bytes, "monster info " + m.id + " hp " + m.hp + "/" + m.maxHp);
    }

    void sendStatsToAll(Player p) {
        for (int i = 0; i < this.players.size(); ++i) {
            sendStats((Player) this.players.elementAt(i), p);
        }
    }

    private void sendStats(Player to, Player p) {
        GameServer.Character c = p.character;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeShort(p.id);
            w.writeShort(c.level);
            w.writeInt(p.hp);
            w.writeInt(p.maxHp);
            w.writeInt(p.mp);
            w.writeInt(p.maxMp);
            w.writeInt(c.exp);
            w.writeInt(50 * c.level);
        } catch (IOException e) {
        }
        send(to, STATS, bytes, "stats of " + p.id + ": level " + c.level + " hp " + p.hp + "/" + p.maxHp + " mp " + p.mp
                + "/" + p.maxMp + " exp " + c.exp);
    }

    private void sendToAll(byte type, ByteArrayOutputStream bytes, String what) {
        for (int i = 0; i < this.players.size(); ++i) {
            send((Player) this.players.elementAt(i), type, bytes, what);
        }
    }

    static void send(Player to, byte type, ByteArrayOutputStream bytes, String what) {
        try {
            to.session.send(type, bytes);
            GameServer.log(to.session.who() + " -> " + type + " " + what);
        } catch (IOException e) {
            GameServer.log(to.session.who() + " -> " + type + " failed: " + e.getMessage());
        }
    }
}
