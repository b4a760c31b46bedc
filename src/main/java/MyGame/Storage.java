package MyGame;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one string in a record store of the given name, so it survives a restart of the program.
 */
public final class Storage {
   public static void save(String name, String value) {
      try {
         RecordStore store = RecordStore.openRecordStore(name, true);
         // Encoded and decoded with the platform default charset, so the value round-trips on the
         // same device.
         byte[] data = value.getBytes();
         // The store holds one record: the first save adds it as record 1, and later saves
         // overwrite that id.
         if (store.getNumRecords() == 0) {
            store.addRecord(data, 0, data.length);
         } else {
            store.setRecord(1, data, 0, data.length);
         }

         store.closeRecordStore();
      } catch (RecordStoreException e) {
      }

   }

   /**
    * Gives back the value saved under the name, or null when none was.
    */
   public static String load(String name) {
      try {
         // With false, a missing store throws RecordStoreNotFoundException, a
         // RecordStoreException, so load returns null.
         RecordStore store = RecordStore.openRecordStore(name, false);
         String value = new String(store.getRecord(1));
         store.closeRecordStore();
         return value;
      } catch (RecordStoreException e) {
         return null;
      }
   }
}
