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

    private static final String STORE_NAME = "token";

    private static final int USERNAME = 1;
    private static final int PASSWORD = 2;
    private static final int TIMESTAMP = 3;
    private static final int COUNT = 4;
    private static final int LIMIT = 5;
    private static final int OFFSET = 6;
    private static final int LANGUAGE = 7;
    private static final int FLAG = 8;

    /** Record values on fresh storage, in record order. */
    private static final String[] DEFAULTS = { "", "", "0", "0", "0", "0", "", "true" };

    public final String getUsername() throws RecordStoreException, IOException {
        return get(USERNAME);
    }

    public final void setUsername(final String username) throws RecordStoreException, IOException {
        set(USERNAME, username);
    }

    public final boolean isUsernameBlank() throws RecordStoreException, IOException {
        return get(USERNAME).length() == 0;
    }

    public final void clearUsername() throws RecordStoreException, IOException {
        set(USERNAME, "");
    }

    public final String getPassword() throws RecordStoreException, IOException {
        return get(PASSWORD);
    }

    public final void setPassword(final String password) throws RecordStoreException, IOException {
        set(PASSWORD, password);
    }

    public final long getTimestamp() throws RecordStoreException, IOException {
        return Long.parseLong(get(TIMESTAMP));
    }

    public final void setTimestamp(final long timestamp) throws RecordStoreException, IOException {
        set(TIMESTAMP, String.valueOf(timestamp));
    }

    public final int getCount() throws RecordStoreException, IOException {
        return Integer.parseInt(get(COUNT));
    }

    public final void setCount(final int count) throws RecordStoreException, IOException {
        set(COUNT, String.valueOf(count));
    }

    public final int getLimit() throws RecordStoreException, IOException {
        return Integer.parseInt(get(LIMIT));
    }

    public final void setLimit(final int limit) throws RecordStoreException, IOException {
        set(LIMIT, String.valueOf(limit));
    }

    /** Failed key attempts in a row. */
    public final int getOffset() throws RecordStoreException, IOException {
        return Integer.parseInt(get(OFFSET));
    }

    public final void setOffset(final int offset) throws RecordStoreException, IOException {
        set(OFFSET, String.valueOf(offset));
    }

    public final String getLanguage() throws RecordStoreException, IOException {
        return get(LANGUAGE);
    }

    public final void setLanguage(final String language) throws RecordStoreException, IOException {
        set(LANGUAGE, language);
    }

    public final boolean isFlagSet() throws RecordStoreException, IOException {
        return get(FLAG).equals("true");
    }

    /**
     * Also empties language, which holds a value encrypted with the previous coupon's key.
     */
    public final void resetFlag() throws RecordStoreException, IOException {
        set(FLAG, "false");
        set(LANGUAGE, "");
    }

    private RecordStore open() throws RecordStoreException, IOException {
        final RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
        for (int id = store.getNumRecords() + 1; id <= DEFAULTS.length; id++) {
            final byte[] data = toBytes(DEFAULTS[id - 1]);
            store.addRecord(data, 0, data.length);
        }
        return store;
    }

    private String get(final int id) throws RecordStoreException, IOException {
        final RecordStore store = open();
        try {
            return new DataInputStream(new ByteArrayInputStream(store.getRecord(id))).readUTF();
        } finally {
            store.closeRecordStore();
        }
    }

    private void set(final int id, final String value) throws RecordStoreException, IOException {
        final RecordStore store = open();
        try {
            final byte[] data = toBytes(value);
            store.setRecord(id, data, 0, data.length);
        } finally {
            store.closeRecordStore();
        }
    }

    private static byte[] toBytes(final String value) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeUTF(value);
        return bytes.toByteArray();
    }
}
