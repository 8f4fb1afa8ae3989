// A stand-in for the games' server (no real one can be had): the key message, register, login, the character
// list, create and select, then the player's state, a shipped map and the world on it (GameServerWorld: other
// players, monsters, fights; GameServerItems: items, shop, storage, trade, chat, drops). Accounts and characters
// live in memory.
// The message ids and payloads are the table in stubs/README.md; every reply is built from what it received
// and its own small state. A connection that starts with "GET " gets a file from a directory (server lists).
package com.app.runtime.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public final class GameServer implements Runnable {
    // server-to-client ids (stubs/README.md)
    public static final byte KEY = -40;
    public static final byte LOGIN = 1;
    public static final byte PLAYER = 2;
    public static final byte MAP = 3;
    public static final byte MESSAGE = 8;
    public static final byte CHARACTERS = 13;
    public static final byte CREATE = 14;
    public static final byte SKILLS = 16;
    public static final byte REGISTER = 39;
    public static final byte BIG = -128;

    static final int MAX_CHARACTERS = 3;
    static final short START_MAP = 1;
    static final short START_X = 5;
    static final short START_Y = 5;

    private final ServerSocket serverSocket;
    private final String www;
    private final Vector sessions = new Vector();
    private final Hashtable accounts = new Hashtable();
    private final Random random = new Random();
    private int nextCharacterId = 1;
    private short nextEntityId = 1;
    private volatile boolean running = true;
    final GameServerWorld world = new GameServerWorld(this);

    private GameServer(int port, String www) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.www = www;
    }

    public static GameServer start(int port) {
        return start(port, System.getProperty("gameserver.www", "stubs/www"));
    }

    public static GameServer start(int port, String www) {
        try {
            GameServer server = new GameServer(port, www);
            Thread thread = new Thread(server, "GameServer");
            thread.setDaemon(true);
            thread.start();
            thread = new Thread(server.world, "GameServer world");
            thread.setDaemon(true);
            thread.start();
            return server;
        } catch (IOException e) {
            throw new RuntimeException("GameServer: port " + port + ": " + e.getMessage());
        }
    }

    public int getPort() {
        return this.serverSocket.getLocalPort();
    }

    public void stop() {
        this.running = false;
        this.world.stop();
        try {
            this.serverSocket.close();
        } catch (IOException e) {
        }
        synchronized (this.sessions) {
            for (int i = 0; i < this.sessions.size(); ++i) {
                ((GameServerSession) this.sessions.elementAt(i)).close();
            }
            this.sessions.removeAllElements();
        }
    }

    public void run() {
        while (this.running) {
            try {
                Socket socket = this.serverSocket.accept();
                GameServerSession session = new GameServerSession(this, socket);
                synchronized (this.sessions) {
                    this.sessions.addElement(session);
                }
                Thread thread = new Thread(session, "GameServer " + socket.getPort());
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (this.running) {
                    log("accept: " + e.getMessage());
                }
            }
        }
    }

    static void log(String line) {
        System.out.println("GameServer " + line);
    }

    void ended(GameServerSession session) {
        synchronized (this.sessions) {
            this.sessions.removeElement(session);
        }
    }

    synchronized byte[] newKey() {
        byte[] key = new byte[4 + this.random.nextInt(5)];
        this.random.nextBytes(key);
        return key;
    }

    // --- accounts and characters (in memory) ---

    static final class Account {
        String name;
        String password;
        Vector characters = new Vector();
    }

    static final class Character {
        int id;
        String name;
        byte classId;
        short level = 1;
        int exp;
        // skill levels by skill id (0 the plain attack; 0 = not learnt): a new character knows skills 0, 1 and 2
        byte[] skills = {1, 1, 1};
        byte status;
        short head;
        short body;
        short leg;
        // items (GameServerItems): gold, the bag, the equipment slots, the storage
        int gold = 100;
        // the notice of the character's entry (ENTRY_INFO): its last line said on the map
        String notice = "";
        Vector bag = new Vector();
        GameServerItems.Item[] equipment = new GameServerItems.Item[GameServerItems.SLOTS];
        Vector storage = new Vector();
    }

    synchronized int register(String name, String password) {
        if (name.length() == 0 || password.length() == 0) {
            return 2;
        }
        if (this.accounts.containsKey(name)) {
            return 1;
        }
        Account account = new Account();
        account.name = name;
        account.password = password;
        this.accounts.put(name, account);
        return 0;
    }

    synchronized Account find(String name) {
        return (Account) this.accounts.get(name);
    }

    synchronized boolean characterNameTaken(String name) {
        for (java.util.Enumeration e = this.accounts.elements(); e.hasMoreElements();) {
            Vector list = ((Account) e.nextElement()).characters;
            for (int i = 0; i < list.size(); ++i) {
                if (((Character) list.elementAt(i)).name.equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    synchronized int create(Account account, String name, byte classId, byte head, byte body, byte leg) {
        if (name.length() < 4 || name.length() > 15) {
            return 2;
        }
        if (characterNameTaken(name)) {
            return 1;
        }
        if (account.characters.size() >= MAX_CHARACTERS) {
            return 3;
        }
        Character c = new Character();
        c.id = this.nextCharacterId++;
        c.name = name;
        c.classId = classId;
        c.head = head;
        c.body = body;
        c.leg = leg;
        this.world.items.starterItems(c);
        account.characters.addElement(c);
        return 0;
    }

    synchronized short newEntityId() {
        return this.nextEntityId++;
    }

    // --- HTTP: a server list fetched by URL ---

    void serveHttp(Socket socket, DataInputStream in, OutputStream out) throws IOException {
        StringBuffer line = new StringBuffer("G");
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        // skip the headers up to the blank line
        int length = 1;
        while (length > 0 && (c = in.read()) != -1) {
            length = 0;
            while (c != -1 && c != '\n') {
                if (c != '\r') {
                    ++length;
                }
                c = in.read();
            }
        }
        String[] parts = line.toString().split(" ");
        String path = parts.length > 1 ? parts[1] : "/";
        if (path.indexOf('?') >= 0) {
            path = path.substring(0, path.indexOf('?'));
        }
        File file = new File(this.www, path);
        boolean found = path.indexOf("..") < 0 && file.isFile();
        log(socket.getPort() + " <- HTTP " + line + (found ? " -> 200 " + file.length() + " bytes" : " -> 404"));
        byte[] body = found ? readFile(file) : "not found\n".getBytes("UTF-8");
        String head = (found ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found") + "\r\nContent-Type: text/plain\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes("UTF-8"));
        out.write(body);
        out.flush();
    }

    // the bytes of a shipped map (the games' own resource java/lang/<name>, on the server's class path; "" the listing of
    // that folder)
    static byte[] mapData(String name) throws IOException {
        InputStream in = GameServer.class.getResourceAsStream("/java/lang/" + name);
        if (in == null) {
            throw new IOException("no map " + name + " on the class path");
        }
        return read(in);
    }

    private static byte[] readFile(File file) throws IOException {
        return read(new FileInputStream(file));
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 19129;
        String www = args.length > 1 ? args[1] : System.getProperty("gameserver.www", "stubs/www");
        GameServer server = start(port, www);
        log("listening on 127.0.0.1:" + server.getPort() + ", files from " + new File(www).getAbsolutePath());
        while (server.running) {
            Thread.sleep(1000L);
        }
    }
}
