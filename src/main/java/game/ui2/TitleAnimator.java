package game.ui2;

import app.secure.ui.CipherWorker;

public class TitleAnimator
  extends Thread
  implements Action
{
  public static boolean running;
  public static String text;
  public static int tick;
  int step;
  
  static {
    ClassRegistry.init(23);
    cinitclone();
  }
  
  TitleAnimator(int paramInt)
  {
    this.step = paramInt;
  }
  
  @Override
  public final void execute()
  {
    switch (this.step)
    {
    case 0: 
      running = false;
      GameCanvas.shop.showInput(Strings.text(""), new TitleAnimator(1), 0, 30, true);
      GameCanvas.overlay = GameCanvas.shop; break;
    case 1: try
      {
        String str;
        if ((str = GameCanvas.shop.input.getText()).length() < 1) {
          return;
        }
        if (str.length() > 30) {
          return;
        }
        text = str;
        RecordStoreHelper.writeString(Strings.text(""), str);
        GameCanvas.overlay = null;
        GameCanvas.screen = GameCanvas.playScreen;
        running = true;
        start(); return;
      }
      catch (Exception localException)
      {
        GameCanvas.showDialogSafe(Strings.text(""));
      }
    }
  }
  
  // types the text in letter by letter, then again in upper case, then blanks it out, and repeats
  @Override
  public final void run()
  {
    String str = text.toLowerCase();
    int i = str.length();
    // the default text is hidden and comes back empty: nothing to type in (the loop would spin on it)
    if (i == 0) {
      running = false;
      return;
    }
    char[] arrayOfChar = new char[i];
    for (int j = 0; j < arrayOfChar.length; j++) {
      arrayOfChar[j] = ' ';
    }
    int k = 0;
    int m = 1;
    int n = 0;
    for (;;)
    {
      if (!running) {
        return;
      }
      try
      {
        if (m != 0)
        {
          char c = str.charAt(n);
          if (k != 0) {
            c = Character.toUpperCase(c);
          }
          arrayOfChar[n] = c;
          if (++n >= i)
          {
            n = 0;
            if (k != 0)
            {
              m = k = 0;
            }
            else
            {
              k = 1;
            }
          }
        }
        else
        {
          arrayOfChar[n] = ' ';
          if (++n >= i)
          {
            n = 0;
            m = 1;
          }
        }
        text = new String(arrayOfChar);
        Thread.sleep(190L);
      }
      catch (Exception localException) {}
    }
  }
  
  public static void cinitclone()
  {
    running = false;
    tick = 0;
    text = RecordStoreHelper.readString(CipherWorker.decrypt("")) != null ? RecordStoreHelper.readString(CipherWorker.decrypt("")) : CipherWorker.decrypt("");
  }
  
  public static void clears()
  {
    running = false;
    text = null;
    tick = 0;
  }
}
