/*
 * Animates an object that waits a set number of frames and then rises 90 pixels at 10 pixels a
 * frame. It holds at the top for a few frames and then follows a precomputed straight path to the
 * end point. Effects are added during the hold and on arrival. The target's knockback value is
 * shown as floating text.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MovingSprite2 extends Sprite3 
{
	private Sprite2 target = null;
	private short tileId;
	private int[] xs;
	private int[] ys;
	private int dx;
	private int dy;
	private int step;
	private int arrivedCount;
	private int startY;
	private int endX;
	private int endY;
	private int spriteIndex;
	private byte wobble;
	private byte animFrame;
	private int delay;
	private boolean reachedEnd ;
	
	public MovingSprite2(int x,int y,int targetX,int targetY,Sprite2 sprite,int frames)
	{
	  this.target=sprite;
	  
	  this.posX=x;
	  this.posY=y+30;
	  this.endX=targetX;
	  this.endY=targetY;
	  this.spriteIndex=15;
	  this.startY=y-60;
	  this.delay=frames;
	  this.dx=this.endX-this.posX;
	  this.dy=this.endY-this.startY;
	  int count;	
	  // There is one path point per 20 pixels of Manhattan distance, with at least 2; for example,
	  // dx 100 and dy 60 give 8 points.
	  if((count=(Math.abs(this.dx)+Math.abs(this.dy))/20)<2)
	  {
		  count=2;
	  }
	     
	  this.xs=new int[count];
	  this.ys=new int[count];
	  
	  for(int k=0;k<count;k++)
	  {
		  // Points run from (posX, startY) toward the end but never reach it, and multiplying
		  // before dividing keeps integer precision; with 8 points and dx 100, xs[3] is
		  // posX+300/8, which is posX+37.
		  this.xs[k]=this.posX+k*this.dx/count;
		  this.ys[k]=this.startY+k*this.dy/count;
	  }
	  this.tileId=55;
	}
	
	 public final void paint(Graphics graphics)
     {
		 if(  this.delay<0 )
		 {  
           Image image ;
           if(posY>startY&&(image=GameAssets.getTileImage(tileId))!=null)
   		   {	   
	         graphics.drawRegion(image, 0, animFrame*image.getHeight()/2,image.getWidth(),image.getHeight()/2, 0, posX,posY,3);    
   		   }
        
             if(reachedEnd &&(image=GameAssets.getExtraImage(this.spriteIndex))!=null)
        	  graphics.drawRegion( image,0,wobble*(Projectile.frameSizes[1][this.spriteIndex]),Projectile.frameSizes[0][this.spriteIndex],Projectile.frameSizes[1][this.spriteIndex], 0, this.xs[this.step],this.ys[this.step], 3 );
  
   	     
		 }
     }
            
	public final void execute()
	{
         this.wobble=(byte)((this.wobble+1)%3);
         this.animFrame=(byte)((this.animFrame+1)%2);
        // With delay set to frames, motion starts on call frames+1, when delay first becomes -1.
        if(this.delay>=0)
        {
        	this.delay-- ;
        }
         if(this.delay<0)
         {
		   if(this.posY>this.startY)
		   {
			   this.posY-=10 ;
		   }
		   
		   // Counts the frames spent at the top, capped at 7, so effect 54 fires once, when the
		   // count reaches 2.
		   if(this.posY<=this.startY&&this.arrivedCount<=6)
		   {
			   this.arrivedCount++ ;
		   }
		   
		   if(this.arrivedCount==2)
		   {
				   EffectList.addToBack(this.posX,this.posY,54);
		   }
			   
		   if(this.arrivedCount>=6&&!this.reachedEnd)
		   {
			   this.reachedEnd=true;
		   }
		   
		   // From the seventh frame at the top, the path advances one point per call.
		   if(this.arrivedCount>6&&this.step<this.xs.length)
		   {
			   this.step++ ;
		   }
		   
		   // Clamping keeps step a valid index for paint, and the last point is replaced by the
		   // exact end, which the interpolation leaves out.
		   if(this.step>=this.xs.length)
		   {
			   this.step=this.xs.length-1 ;
			   this.xs[this.step]=this.endX ;
			   this.ys[this.step]=this.endY ;
			   EffectList.addToFront(this.endX,this.endY,53);
			   this.finished=true;
			   
			   if(this.target!=null&&this.target.knockbackX!=0&&this.target.knockbackX!=2000000)
			   {
				   GameCanvas.playScreen.addSlotEntry(CipherWorker.decrypt("") + this.target.knockbackX, 0, this.target.scrollX, this.target.scrollY + this.target.frameWidth - 15, 1, -2);
			   }
			  
		   }
		 }
	}

}
