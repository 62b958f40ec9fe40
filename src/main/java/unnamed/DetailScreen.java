/*
 * Shows one text value below the shared logo and status bar, and returns to the parent screen on
 * back.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import org.vu.AppNavigator;

public final class DetailScreen extends BaseForm implements CommandListener {

    public DetailScreen(final String title, final Displayable parent, final String inputStringValue) {
        super(title, parent);

        append(inputStringValue);

        setCommandListener(this);
    }

    public final void commandAction(final Command cmd, final Displayable disp) {
        // backCommand exists only when a parent was given; with no parent, no command matches and
        // nothing happens.
        if (cmd == backCommand) {
            AppNavigator.getInstance().show(previousScreen);
        }
    }
}
