package unnamed;

import java.util.Vector;

public class PageLoadTask extends Thread implements Command2{
	
	public static boolean active=false;
	
	private int mode;
	private short index;
	
	private static int sendFlag=1;
	private static String query="";
	private static int limit=1;
	public static int counter=0;
	
	PageLoadTask(int m, short id){
		mode=m;
		index=id;
	}
	
	public void showMenu(){
		Vector items=new Vector();
			
		items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new PageLoadTask(0, index)));
		if(mode==1999)items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new PageLoadTask(1, index)));
		if(mode==1998)items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new PageLoadTask(4, index)));
		if(Features.enabled[18])items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new PageLoadTask(6, index)));
		GameCanvas.musicPlayer.showItems(items, 3);
	}
	
	private void showKeyInput() {
		GameCanvas.fieldScreen.openInput(KeyScheduleThread.decrypt(""), new PageLoadTask(2, index), 1, 6, true);
		GameCanvas.overlay=GameCanvas.fieldScreen;
	}
	
	private void showCipherInput() {
		int q=(mode==4)?5:((mode==6)?7:3);
		GameCanvas.fieldScreen.openInput(CipherTableWorker.decryptString(""), new PageLoadTask(q, index), 3, 14, true);
		GameCanvas.overlay=GameCanvas.fieldScreen;
	}
	@Override
	public final void execute() {
		switch(mode){
			case 0:
			InventoryScreen.instance.openRecord(null, index);
			break;
			
			case 1:
			showKeyInput();
			break;
			
			case 2:
			try{
					String s=GameCanvas.fieldScreen.inputBox.getText();
					if(s.equals(""))return;
					int k=Integer.parseInt(s);
					
					if(k<0)return;
					
					if(k==0){
						ItemStack ir=ItemStack.findByAltId(index);
						limit=ir.count;
						showCipherInput();
					}else{
						limit=k;
						showCipherInput();
					}
			
				}catch(Exception ex){GameCanvas.showMessageQuiet(Messages.get(""));return;}
			break;
			
			case 3:
			try{
					String s=GameCanvas.fieldScreen.inputBox.getText();
					if(s=="" || s==null)query="";else query=s;
					
					GameCanvas.overlay=null;
					
					counter=0;
					GameOverlay.line1Text=Messages.get("");
					GameOverlay.messageMode=true;
					start();
				}catch(Exception ex){GameCanvas.showMessageQuiet(Messages.get(""));return;}
			break;
			
			case 4:
			case 6:
			showCipherInput();
			break;
			
			case 5:
			try{
					String s=GameCanvas.fieldScreen.inputBox.getText();
					if(s=="" || s==null)query="";else query=s;
					
					GameCanvas.overlay=null;
					
					GameOverlay.line1Text=Messages.get("");
					GameOverlay.messageMode=true;
					start();
				}catch(Exception ex){GameCanvas.showMessageQuiet(Messages.get(""));return;}
			break;
			
			case 7:
			try{
					String s=GameCanvas.fieldScreen.inputBox.getText();
					if(s=="" || s==null)query="";else query=s;
					
					GameCanvas.overlay=null;
					
					GameOverlay.line1Text=Messages.get("");
					GameOverlay.messageMode=true;
					start();
				}catch(Exception ex){GameCanvas.showMessageQuiet(Messages.get(""));return;}
			break;
			
			case 1998:
			case 1999:
			showMenu();
			break;
		}
	}
	
	@Override
	public final void run(){
		if(mode==3)runSendLoop();
		if(mode==5)runUnitLoop();
		if(mode==7)runItemLoop();
	}

	private void runItemLoop(){
			int index=-1;
			while(GameOverlay.messageMode){
				try{
					if(BattleCanvas.queued.size()>0){
						ItemStack ir=(ItemStack)BattleCanvas.queued.elementAt(0);
						Thread.sleep(45L);
						if(InventoryScreen.getInstance().bagItems.size()>(0x3)*(0x3)*(0x2) || ir==null) continue;
						if(findPendingItem()!=null)InventoryScreen.instance.sendRecord(findPendingItem(), (short)-0x1, sendFlag, true);
						else InventoryScreen.instance.sendRecord(null, ir.altId, sendFlag, true);
						Thread.sleep(45L);
						PacketSender.getInstance().sendShortByteStringCommand(-32047, (byte)0, query);
						continue;
					}
				}catch(Exception ex){
					System.out.println(ex);
					GameOverlay.resetStatus();
					continue;
				}
				//queue is empty
				break;
			}
			GameOverlay.resetStatus();
			return;	
	}	
	
	private Unit findPendingItem(){
		
		Unit sres=null;
		
		for(int i=9/3-3;i<GameState.units.size();i++){
			Unit unit=(Unit)GameState.units.elementAt(i);
			TowerType level=GameResources.findLevel(unit.typeId);
			if(level.label.contains(Messages.get("")))
			if(!unit.locked){sres=unit;break;}
		}
		return sres;
	}
	
	private void runUnitLoop(){
			int index=3/3-1;
			
			while(GameOverlay.messageMode){
				try{
					Unit unit=(Unit)GameState.units.elementAt(index);
					TowerType level=GameResources.findLevel(unit.typeId);
					
					if(InventoryScreen.getInstance().bagItems.size()>17 || !(unit!=null && level.label.contains(CipherTableWorker.decryptString("")) && !unit.locked )){
						index++;
						if(index<GameState.units.size())continue;
						index=0xffff*0x0;
						continue;
					}
					else{
						InventoryScreen.instance.sendRecord(unit, (short)-0x1, sendFlag, true);
						PacketSender.getInstance().sendShortByteStringCommand(-32047, (byte)0, query);
						Thread.sleep(85L);
					}
				}catch(Exception ex){
					GameOverlay.line1Text="";
					return;
				}
			}
			GameOverlay.line1Text="";
			return;	
	}	
	
	private void runSendLoop(){
			int c;
			while(GameOverlay.messageMode && counter<limit){
				try{
					c=counter;
					if(InventoryScreen.getInstance().bagItems.size()>18)continue;
					InventoryScreen.instance.sendRecord(null, index, sendFlag, true);
					PacketSender.getInstance().sendShortByteStringCommand(-32047, (byte)0, query);

					if(limit<101){
						//wait until the counter changes before sending again
						while(GameOverlay.messageMode && c==counter){
							Thread.sleep(32L);
						}
					}else{
						Thread.sleep(75L);
					}
				}catch(Exception ex){
					GameOverlay.line1Text="";
					counter=(short)0x0;
					return;
				}
			}
			counter=0;
			GameOverlay.line1Text="";
			return;	
	}

	
	public static void cinitclone(){
		active=false;
		sendFlag=1;
		query="";
		limit=1;
		counter=0;
	}
	
	public static void clears(){
		active=false;
		sendFlag=0;
		query=null;
		limit=0;
		counter=0;
	}
	
	static{Loader.init(24);
	cinitclone();
	}	
   public static int pendingLoads;
}
