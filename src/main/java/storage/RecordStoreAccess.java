package storage;

// game.ui2's name for the launcher's record stores (app.crypto2.RecordStoreHelper); it uses the 'b' ones
public class RecordStoreAccess extends app.crypto2.RecordStoreHelper {
}
