// One connection of the stand-in game server (see GameServer): the frames, the XOR key as the clients use it,
// and the answer to each request; world requests go to the server's GameServerWorld, item, chat and trade
// requests to its GameServerItems.
package com.app.runtime.stubs;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

final class GameServerSession implements Runnable {
    // client-to-server world ids that have no server-to-client twin (the others are GameServerWorld's)
    static final byte SKILL = 51;
    static final byte SKILL_ON_SEVERAL = 106;
    // the help page's request (byte 0) and its answer (UTF text)
    static final byte HELP = -24;
    static final String HELP_TEXT = "Stand-in server help. Walk with the keys, attack the monster ahead with fire, "
            + "pick up what it drops. Items: bag, shop, storage, trade, crafting and upgrades in the menu.";

    private final GameServer server;
    private final Socket socket;
    private DataInputStream in;
    private OutputStream out;
    private byte[] key;
    private int receivePos;
    private int sendPos;
    private GameServer.Account account;
    private GameServerWorld.Player player;
    private final String who;

    GameServerSession(GameServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
        this.who = String.valueOf(socket.getPort());
    }

    public void run() {
        try {
            this.in = new DataInputStream(new BufferedInputStream(this.socket.getInputStream()));
            this.out = this.socket.getOutputStream();
            int first = this.in.read();
            if (first == 'G') {
                this.server.serveHttp(this.socket, this.in, this.out);
            } else {
                while (first != -1) {
                    readFrame((byte) first);
                    first = this.in.read();
                }
            }
        } catch (EOFException e) {
        } catch (IOException e) {
            GameServer.log(this.who + " " + e.getMessage());
        }
        GameServer.log(this.who + " closed");
        if (this.player != null) {
            this.server.world.leave(this.player);
        }
        close();
        this.server.ended(this);
    }

    void close() {
        try {
            this.socket.close();
        } catch (IOException e) {
        }
    }

    private byte decrypt(byte value) {
        if (this.key == null) {
            return value;
        }
        byte b = (byte) (this.key[this.receivePos] ^ value);
        this.receivePos = (this.receivePos + 1) % this.key.length;
        return b;
    }

    private byte encrypt(byte value) {
        if (this.key == null) {
            return value;
        }
        byte b = (byte) (this.key[this.sendPos] ^ value);
        this.sendPos = (this.sendPos + 1) % this.key.length;
        return b;
    }

    private void readFrame(byte first) throws IOException {
        byte type = decrypt(first);
        int length;
        if (this.key != null && type == GameServer.BIG) {
            type = decrypt(this.in.readByte());
            length = 0;
            for (int i = 0; i < 4; ++i) {
                length = length << 8 | decrypt(this.in.readByte()) & 255;
            }
        } else {
            length = (decrypt(this.in.readByte()) & 255) << 8;
            length |= decrypt(this.in.readByte()) & 255;
        }
        if (length < 0 || length > 1 << 20) {
            throw new IOException("bad length " + length);
        }
        byte[] payload = new byte[length];
        this.in.readFully(payload);
        for (int i = 0; i < length; ++i) {
            payload[i] = decrypt(payload[i]);
        }
        try {
            handle(type, new DataInputStream(new ByteArrayInputStream(payload)));
        } catch (EOFException e) {
            GameServer.log(this.who + " <- " + type + ": " + length + " bytes, fewer than its fields need");
        }
    }

    String who() {
        return this.who;
    }

    synchronized void send(byte type, ByteArrayOutputStream payload) throws IOException {
        byte[] data = payload.toByteArray();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        if (this.key != null && data.length > 65535) {
            frame.write(encrypt(GameServer.BIG));
            frame.write(encrypt(type));
            for (int shift = 24; shift >= 0; shift -= 8) {
                frame.write(encrypt((byte) (data.length >> shift)));
            }
        } else {
            frame.write(encrypt(type));
            frame.write(encrypt((byte) (data.length >> 8)));
            frame.write(encrypt((byte) data.length));
        }
        for (int i = 0; i < data.length; ++i) {
            frame.write(encrypt(data[i]));
        }
        this.out.write(frame.toByteArray());
        this.out.flush();
    }

    private void handle(byte type, DataInputStream data) throws IOException {
        if (type == GameServer.KEY && this.key == null) {
            byte[] raw = this.server.newKey();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bytes.write(raw.length);
            bytes.write(raw);
            send(GameServer.KEY, bytes);
            // the client chains the key before its first use; so does the server
            for (int i = 0; i < raw.length - 1; ++i) {
                raw[i + 1] ^= raw[i];
            }
            this.key = raw;
            GameServer.log(this.who + " <- -40 key request -> -40 key of " + raw.length + " bytes");
        } else if (type == GameServer.REGISTER) {
            String name = data.readUTF().toLowerCase().trim();
            String password = data.readUTF();
            int code = this.server.register(name, password);
            String text = code == 0 ? "account " + name + " created" : code == 1 ? "name " + name + " is taken" : "name and password needed";
            GameServer.log(this.who + " <- 39 register " + name + " -> 39 code " + code);
            sendResult(GameServer.REGISTER, code, text);
        } else if (type == GameServer.LOGIN) {
            String name = data.readUTF().toLowerCase().trim();
            String password = data.readUTF();
            GameServer.Account found = this.server.find(name);
            int code = found == null ? 1 : !found.password.equals(password) ? 2 : 0;
            GameServer.log(this.who + " <- 1 login " + name + " -> 1 code " + code);
            sendResult(GameServer.LOGIN, code, code == 1 ? "no account " + name : code == 2 ? "wrong password for " + name : "");
            if (code == 0) {
                this.account = found;
                sendCharacters();
            }
        } else if (type == GameServer.CREATE && this.account != null) {
            String name = data.readUTF().trim();
            byte classId = data.readByte();
            byte head = data.readByte();
            byte body = data.readByte();
            byte leg = data.readByte();
            int code = this.server.create(this.account, name, classId, head, body, leg);
            GameServer.log(this.who + " <- 14 create " + name + " class " + classId + " -> 14 code " + code);
            sendResult(GameServer.CREATE, code, code == 0 ? name + " created" : code == 1 ? "name " + name + " is taken"
                    : code == 2 ? "a name has 4 to 15 letters" : "no free slot (" + GameServer.MAX_CHARACTERS + ")");
            if (code == 0) {
                sendCharacters();
            }
        } else if (type == GameServer.CHARACTERS && this.account != null) {
            byte action = data.readByte();
            int id = data.readInt();
            GameServer.Character c = findCharacter(id);
            GameServer.log(this.who + " <- 13 character action " + action + " id " + id + (c == null ? " (unknown)" : " " + c.name));
            if (c == null) {
                sendMessage("no character " + id);
            } else if (action == 1) {
                enterWorld(c);
            } else {
                c.status = (byte) (action == 2 ? 1 : 0);
                sendCharacters();
            }
        } else if (this.player != null && type == GameServerWorld.UNITS) {
            short x = data.readShort();
            short y = data.readShort();
            GameServer.log(this.who + " <- 4 move to " + x + "," + y);
            this.server.world.move(this.player, x, y);
        } else if (this.player != null && (type == GameServerWorld.PLAYER_INFO || type == GameServerWorld.MONSTER_INFO)) {
            short id = data.readShort();
            GameServer.log(this.who + " <- " + type + " info on " + id);
            this.server.world.info(this.player, id);
        } else if (this.player != null && type == GameServerWorld.MONSTERS_HIT) {
            short id = data.readShort();
            byte skill = data.readByte();
            GameServer.log(this.who + " <- 9 attack " + id + " skill " + skill);
            this.server.world.attack(this.player, new short[] {id}, skill);
        } else if (this.player != null && type == SKILL) {
            data.readByte();
            short id = data.readShort();
            data.readByte();
            byte skill = data.readByte();
            GameServer.log(this.who + " <- 51 skill " + skill + " on " + id);
            this.server.world.attack(this.player, new short[] {id}, skill);
        } else if (this.player != null && type == SKILL_ON_SEVERAL) {
            byte skill = data.readByte();
            short[] ids = new short[data.readByte()];
            for (int i = 0; i < ids.length; ++i) {
                ids[i] = data.readShort();
            }
            GameServer.log(this.who + " <- 106 skill " + skill + " on " + ids.length);
            this.server.world.attack(this.player, ids, skill);
        } else if (type == HELP) {
            GameServer.log(this.who + " <- -24 help -> -24 help text");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(HELP_TEXT);
            send(HELP, bytes);
        } else if (this.player != null && this.server.world.items.handles(type)) {
            synchronized (this.server.world) {
                this.server.world.items.handle(this.player, type, data);
            }
        } else {
            GameServer.log(this.who + " <- " + type + " (" + data.available() + " bytes) not handled"
                    + (this.account == null ? ", not logged in" : ""));
            if (this.account == null && (type == GameServer.CREATE || type == GameServer.CHARACTERS)) {
                sendMessage("log in first");
            }
        }
    }

    private GameServer.Character findCharacter(int id) {
        Vector list = this.account.characters;
        for (int i = 0; i < list.size(); ++i) {
            if (((GameServer.Character) list.elementAt(i)).id == id) {
                return (GameServer.Character) list.elementAt(i);
            }
        }
        return null;
    }

    private void sendResult(byte type, int code, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        w.writeByte(code);
        w.writeUTF(text);
        send(type, bytes);
    }

    private void sendMessage(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeUTF(text);
        GameServer.log(this.who + " -> 8 message " + text);
        send(GameServer.MESSAGE, bytes);
    }

    private void sendCharacters() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        Vector list = this.account.characters;
        w.writeByte(list.size());
        for (int i = 0; i < list.size(); ++i) {
            GameServer.Character c = (GameServer.Character) list.elementAt(i);
            w.writeInt(c.id);
            w.writeUTF(c.name);
            w.writeShort(c.level);
            w.writeByte(c.classId);
            w.writeByte(c.status);
            w.writeInt(0);
            w.writeShort(c.head);
            w.writeShort(c.body);
            w.writeShort(c.leg);
        }
        GameServer.log(this.who + " -> 13 character list of " + list.size());
        send(GameServer.CHARACTERS, bytes);
    }

    private void enterWorld(GameServer.Character c) throws IOException {
        short entity = this.server.newEntityId();
        int maxHp = GameServerWorld.maxHp(c.level);
        int maxMp = GameServerWorld.maxMp(c.level);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        w.writeShort(entity);
        w.writeInt(c.id);
        w.writeUTF(c.name);
        w.writeByte(c.classId);
        w.writeShort(c.level);
        w.writeInt(maxHp);
        w.writeInt(maxHp);
        w.writeInt(maxMp);
        w.writeInt(maxMp);
        w.writeShort(c.head);
        w.writeShort(c.body);
        w.writeShort(c.leg);
        GameServer.log(this.who + " -> 2 player " + c.name + " entity " + entity);
        send(GameServer.PLAYER, bytes);

        bytes = new ByteArrayOutputStream();
        bytes.write(c.skills.length);
        bytes.write(c.skills);
        GameServer.log(this.who + " -> 16 skill levels of " + c.skills.length);
        send(GameServer.SKILLS, bytes);

        bytes = new ByteArrayOutputStream();
        GameServerItems.writeTable(new DataOutputStream(bytes));
        GameServer.log(this.who + " -> 22 item table of " + GameServerItems.ID.length);
        send(GameServerItems.TABLE, bytes);

        bytes = new ByteArrayOutputStream();
        w = new DataOutputStream(bytes);
        w.writeShort(GameServer.START_MAP);
        w.writeShort(GameServer.START_X);
        w.writeShort(GameServer.START_Y);
        // its level (the map's id) and the map's bytes inline
        byte[] map = this.server.world.map;
        w.writeShort(GameServer.START_MAP);
        w.writeUTF("map " + GameServer.START_MAP);
        w.writeShort(map.length);
        w.write(map);
        GameServer.log(this.who + " -> 3 map " + GameServer.START_MAP + " at " + GameServer.START_X + "," + GameServer.START_Y);
        send(GameServer.MAP, bytes);

        if (this.player != null) {
            this.server.world.leave(this.player);
        }
        this.player = this.server.world.enter(this, c, entity, GameServer.START_X, GameServer.START_Y);
    }
}
