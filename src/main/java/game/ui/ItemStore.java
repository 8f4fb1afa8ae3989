package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ItemStore {
    // the storage page's (MenuScreen4 kind 22) bag and storage, as its pointer reads them
    public static java.util.Vector actorItems = Actor.inventory;
    public static java.util.Vector equipItems = Actor.storedItems;
}
