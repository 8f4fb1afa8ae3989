/*
 * Stores a tag string and a command count, zeroes the end time, and prints the tag, count and end
 * time to standard output on construction.
 */
package game.ui;

public final class DebugLog {
    int commands, endTime, currentTime;
    public boolean debugLog = false;
    public String tagString = "";

    public DebugLog(BattleScreen battleScreen, String tag, int commands, int ignored) {
        this.tagString = tag;
        this.commands = commands;
        this.endTime = 0;
        System.out.println(this.tagString + DebugStrings.label("") + this.commands + DebugStrings.label("") + this.endTime);
    }
}
