package unnamed;

/**
 * A token screen as ProgressTask and the controller see it.
 */
public interface TokenView {

    /** Progress through the current code's period, 0..100. */
    void setProgress(int value);

    /** The current code, ready to show. */
    void setCode(String text);

    void onDone();

    /** Starts the code refresh. */
    void startRefresh();
}
