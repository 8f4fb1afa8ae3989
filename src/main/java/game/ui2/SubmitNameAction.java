/*
 * Sends the stored index and name, plus the text of both edit fields trimmed of surrounding
 * whitespace, over the battle screen's network, then shows a dialog.
 */
package game.ui2;

public final class SubmitNameAction implements Action
{
	private BattleScreen screen;
	private final int index;
	private final String name;
	private final EditField first;
	private final EditField second;
	
SubmitNameAction(BattleScreen battle,int i,String s,EditField firstField,EditField secondField)
{
this.screen=battle;
this.index=i;
this.name=s;
this.first=firstField;
this.second=secondField;
}


public final void execute()
{
	this.screen.network.sendCodeWithStrings(this.index, this.name,first.getText().trim(), this.second.getText().trim());
	GameCanvas.showDialogSafe(Strings.lookup(""));
}
}
