/*
 * Collects message strings in order and joins them into one text.
 */
package unnamed;

import java.util.Vector;

/**
 * Messages to show together, one per line.
 */
public final class MessageList {

    private Vector messages = new Vector();

    public final void clear() {
        this.messages.removeAllElements();
    }

    public final void add(final String message) {
        this.messages.addElement(message);
    }

    public final String getText() {
        final StringBuffer text = new StringBuffer();
        for (int i = 0; i < this.messages.size(); i++) {
            // Each message is followed by "\n", so the text ends with a newline, and an empty list
            // gives "".
            text.append(this.messages.elementAt(i)).append("\n");
        }
        return text.toString();
    }
}
