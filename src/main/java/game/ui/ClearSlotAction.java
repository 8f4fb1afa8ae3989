/*
 * On execute, sends short 0 and byte 1 through the battle screen's font; the owner argument is
 * ignored.
 */
package game.ui;

public final class ClearSlotAction implements Command2 { 

    ClearSlotAction(MenuScreen4 owner) {
    
    }  
    
    public final void execute() {  
        MainCanvas.battleScreen.font.sendShortByteFlush(0,(byte)1); 
    } 

}
