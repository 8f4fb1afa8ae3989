package game.ui2;

// The network client's listener: the reader loop hands it every message but the key (played by BattleScreen)
public interface Screen {
    void handle(DataStream packet);
}
