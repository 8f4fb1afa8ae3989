/*
 * Asks the player for a title text and then animates it. Step 0 opens the shop's input box with a
 * step-1 animator as its callback. Step 1 accepts entries of 1 to 30 characters, saves the entry,
 * switches to the play screen and starts its own thread, whose run loop rewrites the static text
 * every 190 ms. running is the shared stop flag: run exits on its next pass once it turns false,
 * and step 0 and clears both set it to false.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public class TitleAnimator
  extends Thread
  implements Action
{
  public static boolean running;
  public static String text;
  public static int tick;
  /**
   * Selects the branch execute takes: 0 opens the input box, 1 handles what was typed.
   */
  int step;
  
  static {
    ClassRegistry.init(23);
    cinitclone();
  }
  
  TitleAnimator(int step)
  {
    this.step = step;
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
        // An empty entry or one over 30 characters returns silently and leaves the input overlay
        // open.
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
        // This step-1 instance becomes the running thread. A Thread can be started only once, so
        // each new title needs a fresh TitleAnimator, which step 0 creates.
        start(); return;
      }
      catch (Exception e)
      {
        GameCanvas.showDialogSafe(Strings.text(""));
      }
    }
  }
  
  // types the text in letter by letter, then again in upper case, then blanks it out, and repeats
  @Override
  public final void run()
  {
    String lower = text.toLowerCase();
    int length = lower.length();
    // the default text is hidden and comes back empty: nothing to type in (the loop would spin on it)
    if (length == 0) {
      running = false;
      return;
    }
    char[] chars = new char[length];
    for (int j = 0; j < chars.length; j++) {
      chars[j] = ' ';
    }
    // One full cycle for "ab" shows "a ", "ab", "Ab", "AB", " B", "  ", and then starts over.
    int upper = 0;
    int typing = 1;
    int charIndex = 0;
    for (;;)
    {
      if (!running) {
        return;
      }
      try
      {
        if (typing != 0)
        {
          char c = lower.charAt(charIndex);
          if (upper != 0) {
            c = Character.toUpperCase(c);
          }
          chars[charIndex] = c;
          if (++charIndex >= length)
          {
            charIndex = 0;
            if (upper != 0)
            {
              typing = upper = 0;
            }
            else
            {
              upper = 1;
            }
          }
        }
        else
        {
          chars[charIndex] = ' ';
          if (++charIndex >= length)
          {
            charIndex = 0;
            typing = 1;
          }
        }
        // Each pass publishes a new String, so readers of text never see the char array change
        // under them.
        text = new String(chars);
        Thread.sleep(190L);
      }
      catch (Exception e) {}
    }
  }
  
  public static void cinitclone()
  {
    running = false;
    tick = 0;
    // Uses the stored title if one exists, and a default otherwise.
    text = RecordStoreHelper.readString(CipherWorker.decrypt("")) != null ? RecordStoreHelper.readString(CipherWorker.decrypt("")) : CipherWorker.decrypt("");
  }
  
  public static void clears()
  {
    // Clearing running also stops any animation thread on its next pass.
    running = false;
    text = null;
    tick = 0;
  }
}
