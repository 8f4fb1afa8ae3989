package unnamed;

import javax.microedition.lcdui.Image;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class StatusPanel {
   public static Image iconImage;
}
