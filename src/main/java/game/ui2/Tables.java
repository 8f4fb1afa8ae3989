package game.ui2;

// Written from its callers (no file held it): the spread shot's table, a value per heading (0 to 3) and shot (0 to 7)
// that each of MonsterSprite's eight timed shots flies with (BattleScreen.addTimedShot's last argument). Its values are
// not in the code (the twins' tables, game.ui Tables.spreadTable and unnamed OpInverseShift.offsets, are empty too):
// every shot takes the first.
public final class Tables {
    public static short[][] shotTable = new short[4][8];
}
