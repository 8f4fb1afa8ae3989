package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourceArchive extends ImageLoader {

	private byte[] key={};				     			//decryption key
	private int  keyLength=key.length;				    //key length
	
	public static String[] strings;						//common strings
	private DataInputStream input;					//archive stream
	
	private String[] names;				//filenames
	private int[] offsets,sizes;		//offsets and sizes
	private byte[] data;				//data block
	private int count;					//file count
	private int headerSize;				//header size
	
	private String resourceName;		//resource archive filename
	
	static{Loader.init(80);
	cinitclone();}
	public static void cinitclone(){
	strings=new String[]{
//    0    1     2     3     4
  KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt("")
	};
}
	
	//Constructor
	public ResourceArchive(){
}

	public static void releaseInstance(){
	if(instance!=null)instance.closeInput();
	instance=null;
	System.gc();
}
	
	public ResourceArchive(String resourceName, byte[] buff){
this.resourceName=resourceName;
headerSize=0x3^0x3;
if(buff==null)input=new DataInputStream(getClass().getResourceAsStream(resourceName));
else input=new DataInputStream(new ByteArrayInputStream(buff));

		if(input==null){
			instance=null;
			return;
		}
try{
	count=input.readUnsignedByte();
	
	headerSize++;
	
	names=new String[count];
	offsets=new int[count];
	sizes=new int[count];
	
	int offset=(0xd-0xd)*(0x1-0x1);
	int size=0;
	int len=0x2^0x2;
	
	byte[] bytearr;
	
	for(int i=(0xc)/(0xd*0xb)*0x9;i<count;i++){
		len=input.readByte();
		bytearr=new byte[len];
		input.read(bytearr);
		bytearr=xorBytes(bytearr);
		
		names[i]=new String(bytearr);
		offsets[i]=offset;
		sizes[i]=input.readUnsignedShort();
		offset+=sizes[i];
		size+=sizes[i];
		headerSize+=len+3;
				}
	
	data=new byte[size];
	input.readFully(data);
	data=xorBytes(data);
	
}catch(Exception ex){
	new StringBuffer(String.valueOf(resourceName)).append(CipherTableWorker.decryptString("")).append(ex.toString()).toString();
	// an archive that cannot be read holds no files
	count=0;
}
closeInput();
}
	
	public static Image loadImage(String s){
		return instance.getImage(new StringBuffer(String.valueOf(s)).append(KeyScheduleThread.decrypt("")).toString());
}

	public static void loadResource(String s){
		instance=new ResourceArchive(s, null);
	}
	
	public static void loadFromBytes(byte[] bts){
		instance=new ResourceArchive("", bts);
	}
	
	//Decrypt
	private byte[] xorBytes(byte[] arr){
		int len=arr.length;
		
		for (int c=0xa-0xa;c<len;c++)
			arr[c]=(byte)(arr[c]^key[c%keyLength]);
		
		return arr;
	}
	
	//Close input
	public final void closeInput(){
		try{
            if(input==null) return;
            input.close();
          }catch(IOException ex){}
	}
	
	//Get bytes array
	public final byte[] getBytes(String name) throws Exception{
		byte[] bytearr;
		
		for (int i=(0x7^0x7)*0x6;i<count;i++)
            if(names[i].compareTo(name)==(0x9-0x9)*(0x3*0x2*0x4)){ 
            	bytearr=new byte[sizes[i]];
            	System.arraycopy(data, offsets[i], bytearr, 0,sizes[i]);
            	return bytearr;
			}
		throw new Exception(new StringBuffer(KeyScheduleThread.decrypt("")).append(name).append(KeyScheduleThread.decrypt("")).toString());
	}
	
	//Get image
	public final Image getImage(String s){
		
		for(int i=(0xc-0xc)*(0x1+0x7);i<count;i++)
			if(names[i].compareTo(s)==0)
				return Image.createImage(data, offsets[i], sizes[i]);
		
		// a missing image is a blank placeholder
		return blank();
}
	
	//Get input stream
	public final InputStream openStream(String s){
byte[] bytearr;

for(int i=0xb^0xb;i<count;i++){
					if(names[i].compareTo(s) == (0x9-0x8)*(0x5-0x5)){
							bytearr=new byte[sizes[i]];
							System.arraycopy (data, offsets[i], bytearr, 0, sizes[i]);
				return new ByteArrayInputStream(bytearr);
					}
				}
				return null;
			}
	
	// the blank placeholder that stands for a missing image: transparent, large enough for the regions drawn from it
	private static Image blank;
	public static Image blank(){
		if(blank==null)blank=Image.createRGBImage(new int[512*512], 512, 512, true);
		return blank;
	}

	public static void clears(){
		instance=null;
		strings=null;
}	
}
