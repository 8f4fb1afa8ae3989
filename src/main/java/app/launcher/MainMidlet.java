/*
 * Runs a MIDP launcher that lists the child applications declared in numbered application
 * properties and starts, shows, pauses or closes them. It also offers a settings form, a
 * brightness form, a memory statistics screen, a bookmark editor and a file backup and restore of
 * every record store. Every command is dispatched through commandAction by its priority number, so
 * a priority is an action id rather than a display order. Launches, the delayed shutdown and the
 * periodic garbage collection run on threads that reuse run(), and the static pendingIndex tells
 * run() which job to do. Settings and bookmarks persist in record stores, so each byte layout must
 * be read in the same order it is written.
 */
package app.launcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import app.crypto2.AppCallback;
import app.crypto2.ChildApp;
import app.crypto2.ConnectionHelper;
import app.crypto2.DisplayManager;
import app.crypto2.Settings;
import app.net.VerifyTask;
import com.app.runtime.stubs.NoOpHelpers;

public class MainMidlet extends MIDlet implements Runnable, CommandListener, ItemStateListener, AppCallback {
    
    /**
     * The launcher list; row n belongs to entries[n] and runningApps[n], so the three must stay
     * aligned by index.
     */
    private static List entryList;
    private static Display display;
    private static Displayable resumeDisplay;
    private static Displayable savedDisplay;
    private static Displayable formReturnDisplay;
    /**
     * Cleared while a launch thread runs so that a second selection cannot start another launch
     * before the first finishes.
     */
    private boolean idle = true;
    /**
     * Row of the bookmark being edited, or -1 when the edit form adds a new bookmark.
     */
    private int editIndex;
    private static Alert alert;
    private Thread workerThread;
    private Thread timerThread;

    private static String accessCode="";
    private static String backupPath;
    private static long lastAlertTime=0;
    /**
     * Fixed capacity of 30 slots, filled by showEntryList from index 0 upward.
     */
    private static AppEntry[] entries=new AppEntry[30];
    /**
     * Sized to the number of launcher rows; a null slot means that entry is not running.
     */
    private static ChildApp[] runningApps;
    public static final PrintStream console = System.out;
    private final static Command cmdAddEntry=new Command(x.Y(""),Command.SCREEN, 18);
    private final static Command cmdEditEntry=new Command(x.Y(""),Command.SCREEN, 20);
    private final static Command cmdDeleteEntry=new Command(x.Y(""),Command.SCREEN, 19);
    private final static Command cmdSaveStore=new Command(x.Y(""),Command.SCREEN, 21);
    private final static Command cmdBackDisplay=new Command(x.Y(""),Command.BACK, 26);
    private final static Command cmdStartWorker=new Command(x.Y(""),Command.OK, 25);
    private final static Command cmdStopWorker=new Command(x.Y(""),Command.OK, 25);
    private final static Command cmdBackHome=new Command(x.Y(""),Command.BACK, 10);
    private final static Command cmdRefresh=new Command(x.Y(""),Command.OK, 11);
    private final static Command cmdStartTimer=new Command(x.Y(""),Command.OK, 27);
    private final static Command cmdStopTimer=new Command(x.Y(""),Command.OK, 27);
    /**
     * pendingIndex values below zero pick a thread job in run(): this one starts the garbage
     * collection loop and waitStart starts the delayed shutdown, while values of zero or more are
     * launcher rows.
     */
    private final static int waitTimer=-2;
    private final static int waitStart=-1;
    private static Throwable lastError;
    /**
     * The same table object as ConnectionHelper.urlMappings, so adding or removing a bookmark here
     * changes that table directly.
     */
    public final static Hashtable bookmarks=ConnectionHelper.urlMappings;
    private static List menuList;
    private static String backgroundPath=x.Y("");
    public static int spareCounter;
    private static long shutdownDelay = 300000l;
    private static long gcInterval = 5000l;
    private static int brightness=30;
    private static int alphaLevel=100;
    private static int pendingIndex;

    public MainMidlet() {
        // Registers this instance with DisplayManager and ChildApp so those classes can call back
        // into the launcher for errors, screen changes and exit.
        DisplayManager.callback=this;
        ChildApp.mid=this;
        DisplayManager.display=display=Display.getDisplay(this);
        alert=new Alert(x.Y(""),"",null,AlertType.INFO);
        try{
            // First store holds bookmarks as pairs of UTF strings; opening with false throws when
            // the store does not exist, which leads to the default pair added below.
            RecordStore menuStore=RecordStore.openRecordStore(x.Y(""), false);
            if(menuStore.getNumRecords()>0){
                byte[] bytes=menuStore.getRecord(1);
                if(bytes!=null){
                    DataInputStream dataInput=new DataInputStream(new ByteArrayInputStream(bytes));
                    // Reads key/value pairs until readUTF fails at the end of the data, so an
                    // empty record yields no bookmarks.
                    for(;true;){
                        try{
                            bookmarks.put(dataInput.readUTF(), dataInput.readUTF());
                        }catch(Exception e){
                            dataInput.close();
                            break;
                        }
                    }
                }
            }
            menuStore.closeRecordStore();
        }catch(Exception e){
            // Reached when the bookmark store is missing or unreadable, seeding the table with one
            // pair.
            bookmarks.put(x.Y(""),x.Y(""));
        }
        try{
            // Second store holds the settings record; the read order here must match the write
            // order in saveSettings exactly.
            RecordStore menuStore=RecordStore.openRecordStore(x.Y(""), false);
            if(menuStore.getNumRecords()>0){
                byte[] bytes=menuStore.getRecord(1);
                if(bytes!=null){
                    DataInputStream dataInput=new DataInputStream(new ByteArrayInputStream(bytes));
                    Settings.menukey=dataInput.readInt();
                    Settings.waittime=dataInput.readInt();
                    accessCode=dataInput.readUTF();
                    backupPath=dataInput.readUTF();
                    brightness=dataInput.readShort();
                    shutdownDelay=dataInput.readLong();
                    backgroundPath=dataInput.readUTF();
                    alphaLevel=dataInput.readShort();
                    AppEntry.slotWidth=dataInput.readShort();
                    AppEntry.slotHeight=dataInput.readShort();
                    gcInterval=dataInput.readLong();
                    dataInput.close();
                    // A non-empty access code puts a code form in front of the launcher; priority
                    // 12 checks the entry and priority 13 exits.
                    if(accessCode.length()>0){
                        Form passForm=new Form(x.Y(""));
                        passForm.append(new TextField(x.Y(""),"",20,TextField.ANY));
                        passForm.setCommandListener(this);
                        passForm.addCommand(new Command(x.Y(""),Command.OK,12));
                        passForm.addCommand(new Command(x.Y(""),Command.EXIT,13));
                        display.setCurrent(passForm);
                    }else showEntryList();
                }else showEntryList();
            }
            menuStore.closeRecordStore();
        }catch(Exception e){
            showEntryList();
        }
        try{
            // Reapplies the stored brightness at start; any failure is ignored so the launcher
            // still opens.
            NoOpHelpers.noOpIntInt(0,brightness);
        }catch(Throwable x){}
    }
    /**
     * Starts a new VerifyTask thread on every call, including each resume after a pause.
     */
    public void startApp() {
        (new Thread(new VerifyTask())).start();
    }
    /**
     * Reuses one List for both the bookmark screen and the statistics screen, clearing its rows
     * and removing the previous screen's commands before the caller adds its own.
     */
    private List prepareMenu(String title){
        if(menuList==null){
            menuList=new List(title,Choice.IMPLICIT);
            menuList.setCommandListener(this);
        }else{
            // The previous title decides which of the two command sets is removed, so each caller
            // must pass its own fixed title.
            String oldTitle=menuList.getTitle();
            menuList.deleteAll();
            if(oldTitle==x.Y("")){
                menuList.removeCommand(cmdAddEntry);
                menuList.removeCommand(cmdEditEntry);
                menuList.removeCommand(cmdDeleteEntry);
                menuList.removeCommand(cmdSaveStore);
                menuList.removeCommand(cmdBackDisplay);
            }else{
                menuList.removeCommand(cmdRefresh);
                menuList.removeCommand(cmdStartTimer);
                menuList.removeCommand(cmdStopTimer);
                menuList.removeCommand(cmdBackHome);
                menuList.removeCommand(cmdStartWorker);
                menuList.removeCommand(cmdStopWorker);
            }
            menuList.setTitle(title);
        }
        return menuList;
    }
    /**
     * Remembers the calling screen so priority 26 can return to it, then lists every bookmark key;
     * the URL stays in the table and is looked up when a row is edited.
     */
    private void showBookmarks(Displayable from) {
        savedDisplay=from;
        List bookList;
        (bookList=prepareMenu(x.Y(""))).addCommand(cmdAddEntry);
        bookList.addCommand(cmdEditEntry);
        bookList.setSelectCommand(cmdEditEntry);
        bookList.addCommand(cmdDeleteEntry);
        bookList.addCommand(cmdSaveStore);
        bookList.addCommand(cmdBackDisplay);
        final Enumeration keys=bookmarks.keys();
        while(keys.hasMoreElements()) bookList.append((String) keys.nextElement(),null);
        bookList.setCommandListener(this);
        display.setCurrent(bookList);
    }
    /**
     * Builds a snapshot of total and free heap in kilobytes, the active thread count, the resume
     * screen and the last error; it does not update itself, so priorities 11, 25 and 27 call it
     * again.
     */
    private void showStats() {
        List statList=prepareMenu(x.Y(""));
        statList.addCommand(cmdRefresh);
        // Offers start or stop depending on whether the thread exists; both commands share one
        // priority, and that handler toggles.
        statList.addCommand(timerThread==null? cmdStartTimer : cmdStopTimer);
        statList.addCommand(cmdBackHome);
        statList.addCommand(workerThread==null?cmdStartWorker:cmdStopWorker);
        statList.setFitPolicy(Choice.TEXT_WRAP_ON);
        Runtime runtime=Runtime.getRuntime();
        statList.append(x.Y("")+runtime.totalMemory()/1024+x.Y(""),null);
        statList.append(x.Y("")+runtime.freeMemory()/1024+x.Y(""),null);
        statList.append(x.Y("")+Thread.activeCount(),null);
        if(resumeDisplay!=null) {
            statList.append(x.Y(""),null);
            statList.append(""+resumeDisplay,null);
        }
        if(lastError!=null) {
            statList.append(x.Y(""),null);
            statList.append(lastError.toString(),null);
        }

        display.setCurrent(statList);
    }
    /**
     * Opens a two-field form for a bookmark name and URL; priority 22 saves into the shared List
     * and priority 23 returns to it without saving.
     */
    private void showEditForm(String title, String url) {
        formReturnDisplay=menuList;
        Form editForm=new Form(x.Y(""));
        editForm.append(new TextField(x.Y(""),title,512,TextField.ANY));
        editForm.append(new TextField(x.Y(""),url,512,TextField.ANY));
        editForm.setCommandListener(this);
        editForm.addCommand(new Command(x.Y(""),Command.OK,22));
        editForm.addCommand(new Command(x.Y(""),Command.BACK,23));
        display.setCurrent(editForm);
    }
    /**
     * Writes every bookmark as a pair of UTF strings into record 1, creating the store if needed;
     * failures are silently dropped.
     */
    private static void persistBookmarks(){
        Hashtable bookMap=bookmarks;
        try{
            RecordStore menustore=RecordStore.openRecordStore(x.Y(""),true);
            // An empty table blanks an existing record instead of writing zero pairs, and the
            // constructor's loop then reads no pairs.
            if(bookMap.isEmpty()&&menustore.getNumRecords()>0){
                menustore.setRecord(1, new byte[0], 0, 0);
                menustore.closeRecordStore();
                return;
            }
            ByteArrayOutputStream byteOutputStream=new ByteArrayOutputStream();
            DataOutputStream dataOutputStream=new DataOutputStream(byteOutputStream);
            Enumeration enumer=bookMap.keys();
            while(enumer.hasMoreElements()){
                String key=(String) enumer.nextElement();
                dataOutputStream.writeUTF(key);
                dataOutputStream.writeUTF((String) bookMap.get(key));
            }
            dataOutputStream.flush();
            dataOutputStream.close();
            byte[] bytes=byteOutputStream.toByteArray();
            // Record 1 is always the data record, updated in place when the store already has
            // records and added otherwise.
            if(menustore.getNumRecords()>0) {
                menustore.setRecord(1, bytes, 0, bytes.length);
            }else{
                menustore.addRecord(bytes, 0, bytes.length);
            }
            menustore.closeRecordStore();
        }catch(Exception e){}
    }
    private static String getFieldText(Form form, int n){
        return ((TextField) form.get(n)).getString();
    }
    /**
     * Returns def for null, empty or non-numeric text; for example "abc" with def 20 gives 20.
     */
    private static int parseIntOr(String value, int def){
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return def;
        }
    }
    private static long parseLongOr(String value, long def){
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return def;
        }
    }
    /**
     * Builds a fresh launcher list, attaches the main-screen commands and shows it, then applies
     * the stored background.
     */
    private void showEntryList() {
        List launcherList=entryList=new List(x.Y(""),Choice.IMPLICIT);
        // Builds a default backup path from an application property only when no path came from
        // the settings record.
        if(backupPath==null) backupPath=x.Y("")+getAppProperty(x.Y(""))+x.Y("");
        AppEntry entry;
        String key;
        // entries are read from numbered application properties until one is missing
        for(int index=0;(key=getAppProperty(String.valueOf(index)))!=null;index++) {
            entry=AppEntry.parse(key);
            entries[index]=entry;
            launcherList.append(entry.title,entry.icon);
        }
        // One running slot per launcher row, all null at first.
        runningApps=new ChildApp[entryList.size()];
        // Main-screen commands by priority: 0 opens or shows the selected app, 1 closes it, 5
        // pauses the launcher, 8 opens brightness, 4 shows statistics, 3 opens settings and 2
        // exits everything.
        launcherList.addCommand(new Command(x.Y(""),Command.SCREEN, 0));
        launcherList.addCommand(new Command(x.Y(""),Command.SCREEN, 1));
        launcherList.addCommand(new Command(x.Y(""), Command.SCREEN, 5));
        launcherList.addCommand(new Command(x.Y(""), Command.SCREEN, 8));
        launcherList.addCommand(new Command(x.Y(""), Command.SCREEN, 4));
        launcherList.addCommand(new Command(x.Y(""), Command.SCREEN, 3));
        launcherList.addCommand(new Command(x.Y(""), Command.EXIT, 2));
        launcherList.setCommandListener(this);
        display.setCurrent(entryList);
        // The background is reloaded here because showEntryList runs after the settings record has
        // set backgroundPath and alphaLevel.
        if(backgroundPath!=null) {
            loadBackground();
        }
    }
    /**
     * Serves three jobs chosen by pendingIndex at the time the thread runs: launching a row,
     * waiting then shutting down, or periodic garbage collection.
     */
    public void run() {
        // Launch job: creates the child app, records it in its slot, marks its row with the status
        // icon and starts it.
        if(pendingIndex>=0){
            try{
                AppEntry entry=entries[pendingIndex];
                ChildApp app=entry.create();
                if(app!=null) {
                    runningApps[pendingIndex]=app;
                    entryList.set(pendingIndex,entry.title,AppEntry.describeStatus(entry.icon));
                    app.start();
                }
            }catch(Throwable x){
                handleError(x,this);
            }
            // Runs even after a failed launch, so the launcher accepts the next selection.
            idle=true;
        }else if(pendingIndex==waitStart){
            // waits, then closes all running apps and the launcher itself
            try{
                // With the default of 300000 ms this waits five minutes; interrupting the thread
                // through priority 25 ends the sleep with an exception and skips the shutdown.
                Thread.sleep(shutdownDelay);
                for(int index=0;index<runningApps.length;index++) {
                    if(runningApps[index]!=null) {
                        try{
                            runningApps[index].notifyDestroyed();
                        }catch(Throwable x){}
                    }
                }
                notifyDestroyed();
            }catch(Exception e){}
        }else if(gcInterval>0){
            // collects garbage regularly until the thread is interrupted
            try{
                while(true){
                    // Interrupting the thread through priority 27 throws out of the sleep and ends
                    // the loop; a gcInterval of zero or less ends the thread at once.
                    Thread.sleep(gcInterval);
                    System.gc();
                }
            }catch(Exception e){}
        }
    }
    /**
     * Keeps the error for the statistics screen and reports it together with the source object's
     * text.
     */
    public void handleError(Throwable error, Object source){
        lastError=error;
        showAlert(source+x.Y("")+error.toString());
    }
    /**
     * Shows at most one alert per 1500 ms; for example a second alert 800 ms after the first is
     * dropped, not queued.
     */
    public static void showAlert(String text){
        if(System.currentTimeMillis()-lastAlertTime>1500){
            lastAlertTime=System.currentTimeMillis();
            alert.setTimeout(Alert.FOREVER);
            alert.setString(text);
            // When an alert is already current, the launcher list becomes the next screen, because
            // Display.setCurrent rejects an Alert as the screen that follows another alert.
            display.setCurrent(alert,display.getCurrent() instanceof Alert?entryList:display.getCurrent());
        }
    }
    /**
     * Writes every record store into the backup file; the format per store is its UTF name, then
     * id, length and bytes per record, then a zero id.
     */
    private static void exportRecords() {
        FileConnection output=null;
        try {
            output=(FileConnection) Connector.open(backupPath,Connector.WRITE);
            try{
                // Truncating an existing file empties it; when that fails, the file is created
                // instead.
                output.truncate(0);
            }catch (Exception e){
                output.create();
            }
        } catch (Throwable e) {
            DisplayManager.callback.handleError(e, DisplayManager.callback);
        }
        DataOutputStream dataOutput;
        try{
            // If opening the file failed, this step fails too, and the method reports it and
            // returns without writing.
            dataOutput=output.openDataOutputStream();
        }catch(Exception e){
            DisplayManager.callback.handleError(e, DisplayManager.callback);
            return;
        }
        try{
            String[] stores=RecordStore.listRecordStores();
            if(stores!=null&&stores.length>0){
                for(int n=0;n<stores.length;n++) {
                    String store=stores[n];
                    dataOutput.writeUTF(store);
                    RecordStore recStore=RecordStore.openRecordStore(store, false);
                    RecordEnumeration recEnumer=recStore.enumerateRecords(null, null, false);
                    // each record is written as id, length and data; a zero id ends the store
                    while(recEnumer.hasNextElement()) {
                        int recId=recEnumer.nextRecordId();
                        byte[] bytes=recStore.getRecord(recId);
                        dataOutput.writeInt(recId);
                        // An empty or null record still writes its id followed by length 0, so
                        // import can recreate the id without data.
                        if(bytes==null||bytes.length<=0) dataOutput.writeInt(0);
                        else {
                            dataOutput.writeInt(bytes.length);
                            dataOutput.write(bytes);
                            dataOutput.flush();
                        }
                    }
                    // Zero terminator: import stops reading records for this store when it reads
                    // an id that is not positive.
                    dataOutput.writeInt(0);
                    recStore.closeRecordStore();
                }
            }
            showAlert(x.Y(""));
        } catch(Throwable e) {
            DisplayManager.callback.handleError(e, DisplayManager.callback);
        }finally{
            try{
                dataOutput.flush();
                dataOutput.close();
                output.close();
            } catch(Exception e) {}
        }
    }
    /**
     * Restores stores from the backup file in export format, creating missing stores and
     * overwriting records that share an id; records not in the file are left untouched.
     */
    private static void importRecords() {
        byte[] content=readFile(backupPath);
        if(content==null) return;
        try{
            DataInputStream dataInput=new DataInputStream(new ByteArrayInputStream(content));
            // Empty placeholder used to pad a store until a saved record id exists.
            final byte[] fill=new byte[0];
            RecordStore recStore;
            for(;true;){
                String storeName;
                try{
                    // Running out of data while reading a store name is the normal end of the
                    // file.
                    storeName=dataInput.readUTF();
                }catch(Exception e){
                    break;
                }
                recStore=RecordStore.openRecordStore(storeName, true);
                for(;true;){
                    int id=dataInput.readInt();
                    if(id>0) {
                        int size=dataInput.readInt();
                        // Rejects a length larger than the remaining bytes, so a cut-off file
                        // fails before any bytes are read into the record.
                        if(size>dataInput.available()) throw new EOFException();
                        // adds empty records until the saved id exists
                        while(recStore.getNextRecordID()<=id) recStore.addRecord(fill, 0, 0);
                        if(size>0){
                            byte[] bytes=new byte[size];
                            dataInput.readFully(bytes);
                            // Example: a store whose next id is 1 and a saved id of 3 gets empty
                            // records 1, 2 and 3, then record 3 receives the saved bytes; a saved
                            // length of 0 leaves it empty.
                            recStore.setRecord(id, bytes, 0, bytes.length);
                        }
                    }else break;
                }
                recStore.closeRecordStore();
            }
            dataInput.close();
            showAlert(x.Y(""));
        } catch (Throwable e) {
            DisplayManager.callback.handleError(e, DisplayManager.callback);
        }
    }
    /**
     * Reads a whole file into memory, with the buffer sized to the file size.
     */
    private static byte[] readFile(String path) {
        FileConnection input;
        try {
            input=(FileConnection) Connector.open(path,Connector.READ);
        } catch (Throwable e) {
            DisplayManager.callback.handleError(e, DisplayManager.callback);
            return null;
        }
        try{
            InputStream inputStream=input.openInputStream();
            // A file size beyond the int range would be cut down by this cast.
            final byte[] content=new byte[(int) input.fileSize()];
            final int length=content.length;
            // Repeats read calls until the buffer is filled, because one read may return fewer
            // bytes than requested.
            int left=content.length;
            while(left>0) left-=inputStream.read(content, length-left, left);
            inputStream.close();
            input.close();
            return content;
        }catch(Exception e){
            return null;
        }
    }
    /**
     * Keeps the two gauges in step: the fine gauge has a 0 to 100 range and the coarse gauge a 0
     * to 10 range, then applies the result.
     */
    public void itemStateChanged(Item item) {
        try{
            Form form=(Form) display.getCurrent();
            Gauge gauge=(Gauge) item;
            // A maximum above 10 identifies the fine gauge; for example 47 sets brightness 47 and
            // moves the coarse gauge to 4.
            if(gauge.getMaxValue()>10){
                brightness=gauge.getValue();
                ((Gauge) form.get(1)).setValue(brightness/10);
            }else{
                // The coarse gauge scales by ten; for example 7 sets brightness 70 and moves the
                // fine gauge to 70.
                brightness=gauge.getValue()*10;
                ((Gauge) form.get(0)).setValue(brightness);
            }
            NoOpHelpers.noOpIntInt(0,brightness);
        }catch(Throwable x){}
    }
    /**
     * Decodes the background image and applies alphaLevel to every pixel, storing the result in
     * Settings.image.
     */
    private static void loadBackground() {
        // Drops the old image and buffer before decoding, so both do not have to fit in memory
        // together.
        Settings.buff=null;
        Settings.image=null;
        System.gc();
        if(backgroundPath==null||backgroundPath.length()<=0) return;
        Image sheet=null;
        // Paths with the tested prefix load through Image.createImage(String); other paths are
        // read as files through readFile.
        if(!backgroundPath.startsWith(x.Y(""))){
            byte[] content=readFile(backgroundPath);
            if(content==null) return;
            try{
                sheet=Image.createImage(content, 0, content.length);
            }catch(Throwable x){}
        }else {
            try{
                sheet=Image.createImage(backgroundPath);
            }catch(Throwable x){}
        }
        if(sheet!=null){
            int width=sheet.getWidth();
            int height=sheet.getHeight();
            int[] rgbData=new int[width*height];
            sheet.getRGB(rgbData, 0, width, 0, 0, width, height);
            // keeps the colour bits and masks the alpha bits with alphaLevel
            int transparency=alphaLevel<<24;
            // Example: alphaLevel 100 gives mask 0x64FFFFFF, so pixel 0xFFAABBCC becomes
            // 0x64AABBCC, but pixel alpha 0x80 becomes 0x00 because this is a bitwise AND, not a
            // scale; values above 255 lose their high bits in the shift.
            int mask = transparency | 0x00ffffff;
            for(int n=rgbData.length-1;n>=0;n--) rgbData[n]&=mask;
            Settings.image=Image.createRGBImage(rgbData, width, height, true);
            System.gc();
        }
    }
    /**
     * Called when a child app closes; returns to the launcher, forgets the app, restores its row's
     * plain icon and lets the entry release it.
     */
    public void onScreenChanged(ChildApp app) {
        display.setCurrent(entryList);
        DisplayManager.instances.remove(app);
        int index=0;
        // Finds the slot by identity, because the slot index is also the row and entries index.
        for(;index<runningApps.length;index++){
            if(app==runningApps[index]) break;
        }
        runningApps[index]=null;
        AppEntry entry=entries[index];
        entryList.set(index,entry.title,entry.icon);
        // Sets the resume screen to the launcher, since the closed app's screen is gone.
        resumeDisplay=entryList;
        entry.release(app);
        System.gc();
    }
    /**
     * Saves the current screen so onStop can bring it back, then shows the launcher.
     */
    public void onExit(){
        if(display.getCurrent()!=null) resumeDisplay=display.getCurrent();
        display.setCurrent(entryList);
    }
    /**
     * Returns to the screen saved by onExit or onScreenChanged.
     */
    public void onStop(){
        display.setCurrent(resumeDisplay);
    }
    public void pauseApp() {}
    public void destroyApp(boolean unconditional) {}

    /**
     * One dispatcher for every screen; the command's priority picks the action, so a new command
     * needs a priority no other command uses.
     */
    public void commandAction(Command cmd, Displayable displayable) {
        // The selected launcher row; only priorities 0 and 1 use it, and they check that the event
        // came from the launcher list.
        int index=entryList==null?0:entryList.getSelectedIndex();
        switch(cmd.getPriority()){
            case 0:
                // A running app is only brought to the front, while an idle launcher hands the row
                // to run() on a new thread.
                if(displayable==entryList&&index>=0&&index<runningApps.length){
                    if(runningApps[index]!=null) runningApps[index].showDisplay();
                    else if(idle) {
                        pendingIndex=index;
                        idle=false;
                        new Thread(this).start();
                    }
                }break;
            // Closes the selected app if it runs; the slot is cleared later through
            // onScreenChanged.
            case 1:
                if(displayable==entryList&&index>=0&&index<runningApps.length){
                    if(runningApps[index]!=null){
                        try {
                            runningApps[index].notifyDestroyed();
                        } catch (Exception e) {
                            handleError(e, this);
                        }
                    }
                }break;
            // Closes every running app, ignoring individual failures, then ends the launcher.
            case 2: 
                for(int n=0;n<runningApps.length;n++) {
                    if(runningApps[n]!=null) {
                        try{ 
                            runningApps[n].notifyDestroyed();
                        }catch(Throwable x){}
                    }
                }
                notifyDestroyed();
                break;
            // The settings form lists fields in a fixed order, and priority 9 reads them back by
            // these same positions 0 to 8.
            case 3:
                Form settingsForm=new Form(x.Y(""));
                settingsForm.addCommand(new Command(x.Y(""),Command.BACK,10));
                settingsForm.addCommand(new Command(x.Y(""),Command.OK,9));
                settingsForm.append(new TextField(x.Y(""),String.valueOf(Settings.menukey),10,TextField.NUMERIC));
                settingsForm.append(new TextField(x.Y(""),String.valueOf(Settings.waittime),10,TextField.NUMERIC));
                // Shown in seconds; for example 300000 ms shows as 300.
                settingsForm.append(new TextField(x.Y(""),String.valueOf(shutdownDelay/1000l),12,TextField.NUMERIC));
                settingsForm.append(new TextField(x.Y(""), AppEntry.slotWidth+x.Y("")+ AppEntry.slotHeight,12,TextField.ANY));
                settingsForm.append(new TextField(x.Y(""),String.valueOf(gcInterval),12,TextField.NUMERIC));
                settingsForm.append(new TextField(x.Y(""),String.valueOf(alphaLevel),3,TextField.NUMERIC));
                settingsForm.append(new TextField(x.Y(""), String.valueOf(backgroundPath),256,TextField.ANY));
                settingsForm.append(new TextField(x.Y(""), backupPath,256,TextField.ANY));
                settingsForm.append(new TextField(x.Y(""), "",20,TextField.ANY));
                // Priorities 6 and 7 run backup and restore from this form, and priority 17 opens
                // the bookmarks with this form as the return screen.
                settingsForm.addCommand(new Command(x.Y(""),Command.OK,6));
                settingsForm.addCommand(new Command(x.Y(""),Command.OK,7));
                settingsForm.addCommand(new Command(x.Y(""),Command.OK,17));
                settingsForm.setCommandListener(this);
                display.setCurrent(settingsForm);
                break;
            case 4:
                showStats();
                break;
            // Hides the launcher and asks to be paused; the next startApp call starts another
            // VerifyTask thread.
            case 5:
                display.setCurrent(null);
                notifyPaused();
                break;
            case 6: 
                exportRecords();
                break;
            case 7: 
                importRecords();
                break;
            // Both gauges start from the current brightness, the coarse one at brightness divided
            // by ten.
            case 8:
                Form nightForm=new Form(x.Y(""));
                nightForm.setCommandListener(this);
                nightForm.append(new Gauge(x.Y(""),true,100,brightness));
                nightForm.append(new Gauge(x.Y(""),true,10,brightness/10));
                nightForm.setItemStateListener(this);
                nightForm.addCommand(new Command(x.Y(""),Command.BACK,10));
                nightForm.addCommand(new Command(x.Y(""),Command.OK,24));
                display.setCurrent(nightForm);
                break;
            // Saves the settings form; each field that fails to parse falls back to a fixed
            // default, for example a blank menu key field gives 42.
            case 9:
                Form settingsForm2=(Form) displayable;
                Settings.menukey=parseIntOr(getFieldText(settingsForm2,0), 42);
                Settings.waittime=parseLongOr(getFieldText(settingsForm2,1), 500);
                shutdownDelay=parseLongOr(getFieldText(settingsForm2,2)+x.Y(""), 300000l);
                String optionText=getFieldText(settingsForm2,3);
                // Slot size is written as width*height; for example "32*24" gives sepIndex 2,
                // width 32 and height 24, while text with no star or a star first leaves both
                // sizes unchanged.
                int sepIndex=optionText.indexOf('*');
                if(sepIndex>0) {
                    AppEntry.slotWidth=parseIntOr(optionText.substring(0,sepIndex++),20);
                    AppEntry.slotHeight=parseIntOr(optionText.substring(sepIndex),20);
                    // New slot sizes reload every entry and redraw each row, keeping the status
                    // icon on rows whose app is running.
                    for(int n=0;n<runningApps.length;n++){
                        AppEntry entry=entries[n];
                        entry.reloadSettings();
                        entryList.set(n, entry.title,runningApps[n]==null?
                            entry.icon:AppEntry.describeStatus(entry.icon));
                    }
                }
                // Old values are kept so the background is decoded again only when the path or the
                // alpha level actually changed.
                String oldBack=backgroundPath;
                int oldPower=alphaLevel;
                gcInterval=parseLongOr(getFieldText(settingsForm2,4), 5000l);
                alphaLevel=parseIntOr(getFieldText(settingsForm2,5), 100);
                backgroundPath=getFieldText(settingsForm2,6);
                backupPath=getFieldText(settingsForm2,7);
                accessCode=getFieldText(settingsForm2,8);
                saveSettings();
                settingsForm2.deleteAll();
                // A new path must be longer than one character to trigger a reload, while any
                // alpha change reloads even with the old path.
                if((backgroundPath!=null&&backgroundPath.length()>1
                    &&!backgroundPath.equals(oldBack))||oldPower!=alphaLevel){
                    loadBackground();
                }
                break;
            // Back to the launcher, clearing the saved return screens of the bookmark editor.
            case 10:
                formReturnDisplay=null;
                savedDisplay=null;
                display.setCurrent(entryList);
                break;
            case 11:
                System.gc();
                showStats();
                break;
            // A matching code removes the code form and builds the launcher; a wrong code only
            // raises an alert and leaves the form in place.
            case 12:
                Form passForm=(Form) displayable;
                if(getFieldText(passForm,0).equals(accessCode)){
                    passForm.deleteAll();
                    showEntryList();
                }else{
                    showAlert(x.Y(""));
                }
                break;
            case 13:
                notifyDestroyed();
                break;
            // Priorities 14 to 16 are accepted and do nothing.
            case 14:
                break;
            case 15:
                break;
            case 16:
                break;
            // The bookmark editor returns to the screen it was opened from, here the settings
            // form.
            case 17:
                showBookmarks(displayable);
                break;
            // Priority 18 opens an empty form; an editIndex of -1 makes priority 22 append a new
            // row.
            case 18:
                editIndex=-1;
                showEditForm("","");
                break;
            case 19:
                // Deletes the selected bookmark from the table and the list; the record store
                // changes only when priority 21 persists.
                List localEntries=(List) displayable;
                try{
                    bookmarks.remove(localEntries.getString(localEntries.getSelectedIndex()));
                    localEntries.delete(localEntries.getSelectedIndex());
                }catch(Exception e){}
                break;
            // Fills the edit form with the selected name and the URL looked up from the table.
            case 20:
                List entriesLocal=(List) displayable;
                try{
                    editIndex=entriesLocal.getSelectedIndex();
                    showEditForm(entriesLocal.getString(editIndex),(String) bookmarks.get(entriesLocal.getString(editIndex)));
                }catch(Exception e){}
                break;
            case 21:
                persistBookmarks();
                break;
            // Saves the edit form into the list set by showEditForm and into the table.
            case 22:
                Form editFormLocal=(Form) displayable;
                List bookmarkList=(List) formReturnDisplay;
                String nameText=((TextField) editFormLocal.get(0)).getString();
                String urlText=((TextField) editFormLocal.get(1)).getString();
                // When editing, the old key is removed first, so renaming a bookmark does not
                // leave the old name behind.
                if(editIndex>=0) {
                    bookmarks.remove(bookmarkList.getString(editIndex));
                    bookmarkList.set(editIndex,nameText,null);
                } else bookmarkList.append(nameText, null);
                bookmarks.put(nameText,urlText);
            // Priority 22 falls through to here, so saving also returns to the bookmark list.
            case 23:
                display.setCurrent(formReturnDisplay);
                break;
            case 24:
                saveSettings();
                break;
            // Toggles the delayed-shutdown thread; stopping interrupts its sleep, and the stats
            // screen is rebuilt to swap the start and stop command.
            case 25:
                if(workerThread!=null) {
                    workerThread.interrupt();
                    workerThread=null;
                }else{
                    pendingIndex=waitStart;
                    (workerThread=new Thread(this)).start();
                }
                showStats();
                break;
            // Returns to the screen that opened the bookmark editor.
            case 26:
                display.setCurrent(savedDisplay);
                break;
            // Toggles the garbage collection thread in the same way as priority 25.
            case 27:
                if(timerThread!=null) {
                    timerThread.interrupt();
                    timerThread=null;
                }else{
                    pendingIndex=waitTimer;
                    (timerThread=new Thread(this)).start();
                }
                showStats();
                break;
        }
    }
    /**
     * Writes all settings into record 1 of the settings store, in the order the constructor reads
     * them.
     */
    private static void saveSettings() {
        try{
            RecordStore store=RecordStore.openRecordStore(x.Y(""),true);
            ByteArrayOutputStream stream;
            DataOutputStream dataOutput=new DataOutputStream(stream=new ByteArrayOutputStream());
            dataOutput.writeInt(Settings.menukey);
            // Written as an int, matching the readInt in the constructor; a waittime beyond the
            // int range loses its high bits.
            dataOutput.writeInt((int) Settings.waittime);
            dataOutput.writeUTF(accessCode);
            dataOutput.writeUTF(backupPath);
            dataOutput.writeShort(brightness);
            dataOutput.writeLong(shutdownDelay);
            dataOutput.writeUTF(backgroundPath);
            dataOutput.writeShort(alphaLevel);
            dataOutput.writeShort(AppEntry.slotWidth);
            dataOutput.writeShort(AppEntry.slotHeight);
            dataOutput.writeLong(gcInterval);
            dataOutput.close();
            byte[] bytes=stream.toByteArray();
            if(store.getNumRecords()>0) {
                store.setRecord(1, bytes, 0, bytes.length);
            }else{
                store.addRecord(bytes, 0, bytes.length);
            }
            store.closeRecordStore();
        }catch(Exception e){
            DisplayManager.callback.handleError(e, DisplayManager.callback);
        }
        // Always ends on the launcher list, so both the settings form and the brightness form
        // close after saving.
        display.setCurrent(entryList);
    }
}
