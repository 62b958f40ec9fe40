/*
 * Stores eight string values, one per record, in the record store "token". Each get and set opens
 * the store, reads or replaces one record and closes the store again. open first appends default
 * records for any missing ids, so ids 1 to 8 always exist before access. Numbers and the flag are
 * kept as text and parsed when read. Each string is stored in writeUTF's format and read back with
 * readUTF.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The values that outlive a start, one record each in one record store.
 */
public final class RecordSettings {

    /**
     * openRecordStore with true creates the store on first use.
     */
    private static final String STORE_NAME = "token";

    /**
     * Each constant is a record id. Record ids start at 1, so the default for id n is DEFAULTS[n −
     * 1].
     */
    private static final int COUPON = 1;
    private static final int KEY = 2;
    private static final int TIMESTAMP = 3;
    private static final int STARTS_PER_SYNC = 4;
    private static final int STARTS_SINCE_SYNC = 5;
    private static final int FAILED_ATTEMPTS = 6;
    private static final int ENCRYPTED_COUNTER = 7;
    private static final int FLAG = 8;

    /** Record values on fresh storage, in record order. */
    private static final String[] DEFAULTS = { "", "", "0", "0", "0", "0", "", "true" };

    public final String getCoupon() throws RecordStoreException, IOException {
        return get(COUPON);
    }

    public final void setCoupon(final String coupon) throws RecordStoreException, IOException {
        set(COUPON, coupon);
    }

    public final boolean isCouponBlank() throws RecordStoreException, IOException {
        // Blank means the empty string, which is also the default.
        return get(COUPON).length() == 0;
    }

    public final void clearCoupon() throws RecordStoreException, IOException {
        set(COUPON, "");
    }

    public final String getKey() throws RecordStoreException, IOException {
        return get(KEY);
    }

    public final void setKey(final String key) throws RecordStoreException, IOException {
        set(KEY, key);
    }

    public final long getTimestamp() throws RecordStoreException, IOException {
        // A fresh store holds "0", so this returns 0; any record text that is not a number makes
        // parseLong throw NumberFormatException.
        return Long.parseLong(get(TIMESTAMP));
    }

    public final void setTimestamp(final long timestamp) throws RecordStoreException, IOException {
        set(TIMESTAMP, String.valueOf(timestamp));
    }

    public final int getStartsPerSync() throws RecordStoreException, IOException {
        return Integer.parseInt(get(STARTS_PER_SYNC));
    }

    public final void setStartsPerSync(final int startsPerSync) throws RecordStoreException, IOException {
        set(STARTS_PER_SYNC, String.valueOf(startsPerSync));
    }

    public final int getStartsSinceSync() throws RecordStoreException, IOException {
        return Integer.parseInt(get(STARTS_SINCE_SYNC));
    }

    public final void setStartsSinceSync(final int startsSinceSync) throws RecordStoreException, IOException {
        set(STARTS_SINCE_SYNC, String.valueOf(startsSinceSync));
    }

    /** Failed key attempts in a row. */
    public final int getFailedAttempts() throws RecordStoreException, IOException {
        return Integer.parseInt(get(FAILED_ATTEMPTS));
    }

    public final void setFailedAttempts(final int failedAttempts) throws RecordStoreException, IOException {
        set(FAILED_ATTEMPTS, String.valueOf(failedAttempts));
    }

    public final String getEncryptedCounter() throws RecordStoreException, IOException {
        return get(ENCRYPTED_COUNTER);
    }

    public final void setEncryptedCounter(final String encryptedCounter) throws RecordStoreException, IOException {
        set(ENCRYPTED_COUNTER, encryptedCounter);
    }

    public final boolean isFlagSet() throws RecordStoreException, IOException {
        // Only the exact text "true" counts as set; the default is "true", so a fresh store
        // reports the flag as set.
        return get(FLAG).equals("true");
    }

    /**
     * Also empties encryptedCounter, which holds a value encrypted with the previous coupon's key.
     */
    public final void resetFlag() throws RecordStoreException, IOException {
        set(FLAG, "false");
        set(ENCRYPTED_COUNTER, "");
    }

    private RecordStore open() throws RecordStoreException, IOException {
        final RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
        // For example, a store with 5 records gets the defaults for ids 6, 7 and 8 appended in
        // that order. This relies on addRecord handing out consecutive ids, which holds because
        // this class never deletes a record.
        for (int id = store.getNumRecords() + 1; id <= DEFAULTS.length; id++) {
            final byte[] data = toBytes(DEFAULTS[id - 1]);
            store.addRecord(data, 0, data.length);
        }
        return store;
    }

    private String get(final int id) throws RecordStoreException, IOException {
        final RecordStore store = open();
        try {
            // readUTF first reads the 2-byte length that writeUTF put in front of the text.
            return new DataInputStream(new ByteArrayInputStream(store.getRecord(id))).readUTF();
        } finally {
            // The store is closed in finally, so none stays open between calls, even after a
            // failed read.
            store.closeRecordStore();
        }
    }

    private void set(final int id, final String value) throws RecordStoreException, IOException {
        final RecordStore store = open();
        try {
            final byte[] data = toBytes(value);
            // setRecord replaces the whole record, whose new length may differ from the old one.
            store.setRecord(id, data, 0, data.length);
        } finally {
            store.closeRecordStore();
        }
    }

    private static byte[] toBytes(final String value) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeUTF writes a 2-byte length and then modified UTF-8, so a string longer than 65535
        // encoded bytes throws UTFDataFormatException.
        new DataOutputStream(bytes).writeUTF(value);
        return bytes.toByteArray();
    }
}
