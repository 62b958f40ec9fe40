package unnamed;

/**
 * A token screen as ProgressTask and the controller see it.
 */
public interface ResultCallback {

    /** Progress through the current code's period, 0..100. */
    void onItemSelected(int value);

    /** The current code, ready to show. */
    void onTextEntered(String text);

    void onDone();

    /** Starts the code refresh. */
    void onCancel();
}
