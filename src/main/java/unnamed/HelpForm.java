/*
 * Lists help topics read from the resource at Config.getResourcePath, with one exclusive choice
 * per entry key. On Aceptar, an entry whose value is exactly "Tyc" opens navigator screen 2 with
 * this form as parent. Any other value is used as a lookup key into the same resource, and the
 * text found fills a new DetailScreen that returns here on back.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import org.vu.AppNavigator;

public final class HelpForm extends BaseForm implements CommandListener {

    private DetailScreen detailScreen = null;
    private Command acceptCommand;

    private ChoiceGroup itemChoice = null;
    /**
     * Its order matches the choice order, because loadItems appends keys in vector order, so the
     * selected index indexes this vector directly.
     */
    private Vector helpItems = new Vector();

    public HelpForm(final Displayable parent) {
        super("Ayuda", parent);

        itemChoice = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE);
        acceptCommand = new Command("Aceptar", Command.OK, 1);

        addCommand(acceptCommand);
        setCommandListener(this);

        append(itemChoice);
        loadItems();
    }

    private void loadItems() {

        final String resourcePath = Config.getResourcePath();
        // Replaces the initial empty vector with the entries read from the resource stream.
        helpItems = BufferedCipher.readEntries(getClass().getResourceAsStream(resourcePath));

        for (final Enumeration e = helpItems.elements(); e.hasMoreElements();) {
            final KeyValue item = (KeyValue) e.nextElement();
            itemChoice.append(item.getKey(), null);
        }
    }

    public final void commandAction(final Command cmd, final Displayable disp) {
        if (cmd == acceptCommand) {
            final KeyValue selectedItem = (KeyValue) helpItems.elementAt(itemChoice.getSelectedIndex());

            // compareTo equals zero only on an exact, case-sensitive match.
            if (selectedItem.getValue().compareTo("Tyc") == 0) {
                AppNavigator.getInstance().showScreen(2, false, this);
            }
            else {
                final String resourcePath = Config.getResourcePath();
                final String inputStringValue = BufferedCipher.findValue(getClass().getResourceAsStream(resourcePath), selectedItem.getValue());

                // A new detail screen is built on each selection, with this form as its parent.
                detailScreen = new DetailScreen(selectedItem.getKey(), this, inputStringValue);
                AppNavigator.getInstance().show(detailScreen);
            }
        }

        // Checked separately because acceptCommand and backCommand are distinct objects, so at
        // most one branch runs.
        if (cmd == backCommand) {
            AppNavigator.getInstance().show(previousScreen);
        }
    }
}
