/*
 * Lets the player enter a title and then animates it. execute runs in two steps: step 0 opens a
 * text prompt on mapScreen and hands it a new instance with step 1. Step 1 checks the entered
 * text, saves it, switches to the battle screen and starts that instance as a thread. run rewrites
 * the static titleString every 190 ms while the static running flag stays true, so other code
 * reading titleString sees the animation.
 */
package game.ui;

public class TitleScroller extends Thread implements Command2 {
   /**
    * Setting this false, as step 0 and clears do, ends run's loop after at most one more 190 ms
    * sleep.
    */
   public static boolean running;
   /**
    * Once the thread runs, this holds the current animation frame instead of the entered title.
    */
   public static String titleString;
   public static int tick;
   int step;

   static {
      Bootstrap.init(23);
      cinitclone();
   }

   TitleScroller(int step) {
      this.step = step;
   }

   @Override
   public final void execute() {
      switch(this.step) {
      case 0:
         running = false;
         // The step-1 instance passed here is the object that later handles the entered text.
         MainCanvas.mapScreen.show(Labels.get(""), new TitleScroller(1), 0, 30, true);
         MainCanvas.activeLayer = MainCanvas.mapScreen;
         break;
      case 1:
         try {
            String titleString = MainCanvas.mapScreen.textField.getText();
            // Text shorter than 1 or longer than 30 characters is dropped: nothing is saved and
            // the screen does not change.
            if(titleString.length() < 1 || titleString.length() > 30) {
               return;
            }

            TitleScroller.titleString = titleString;
            SaveStore.writeString(Labels.get(""), titleString);
            MainCanvas.activeLayer = null;
            MainCanvas.currentScreen = MainCanvas.battleScreen;
            running = true;
            // Starts run on this same step-1 instance; any exception in this block shows a message
            // instead.
            this.start();
            return;
         } catch (Exception e) {
            MainCanvas.showTextIfAllowed(Labels.get(""));
            return;
         }
      }

   }

   // Types the title out in lower case, then in upper case, then erases it, repeating while enabled.
   @Override
   public final void run() {
      // The title is read once, so its length fixes the buffer for the whole animation.
      String lower = titleString.toLowerCase();
      int length = lower.length();
      char[] chars = new char[length];

      for(int titleIndex = 0; titleIndex < length; ++titleIndex) {
         // The buffer starts as all spaces.
         chars[titleIndex] = 32;
      }

      boolean shouldChange = true;
      boolean isUpperCase = false;
      int charIndex = 0;

      // For "ab" the frames are "a ", "ab", "Ab", "AB", then " B", "  ", and then typing restarts
      // in lower case.
      while(running) {
         try {
            if(shouldChange) {
               char c = lower.charAt(charIndex);
               if(isUpperCase) {
                  c = Character.toUpperCase(c);
               }

               chars[charIndex] = c;
               ++charIndex;
               if(charIndex >= length) {
                  charIndex = 0;
                  if(isUpperCase) {
                     shouldChange = false;
                     isUpperCase = false;
                  } else {
                     isUpperCase = true;
                  }
               }
            } else {
               chars[charIndex] = 32;
               ++charIndex;
               if(charIndex >= length) {
                  charIndex = 0;
                  shouldChange = true;
               }
            }

            // A new String is published each tick, so readers never see the char buffer while it
            // is being changed.
            titleString = new String(chars);
            Thread.sleep(190L);
         } catch (Exception e) {
            ;
         }
      }

   }

   public static void cinitclone() {
      running = false;
      // Uses the saved title if one exists, otherwise a default string.
      titleString = SaveStore.readString(Strings.get("")) != null?SaveStore.readString(Strings.get("")):Strings.get("");
      tick = 0;
   }

   /**
    * Stops the animation thread and drops the title.
    */
   public static void clears() {
      running = false;
      titleString = null;
      tick = 0;
   }
}
