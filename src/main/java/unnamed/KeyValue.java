package unnamed;

/**
 * One help entry: the key is the title shown, the value the entry's id.
 */
public final class KeyValue {

    /**
     * Both fields stay null until set.
     */
    private String key;

    private String value;

    public final String getKey() {
        return this.key;
    }

    public final void setKey(final String key) {
        this.key = key;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(final String value) {
        this.value = value;
    }
}
