/*
 * Help menu that lists entries read from the configured resource. Each entry's text opens in a
 * TextScreen, except the Tyc entry, which hands off to screen 2. init runs from the ListScreen
 * constructor; it reads key/value entries through BufferedCipher.readEntries and copies the keys
 * into items for display. select uses the chosen entry's value as the lookup name in a second read
 * of the same resource.
 */
package unnamed;

import java.io.InputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.vu.AppNavigator;

/**
 * 
 * Select Help
 * 
 */
public final class HelpScreen extends ListScreen implements CommandListener {

    private Command acceptCommand;

    private TextScreen textScreen;

    public HelpScreen(final Displayable previousDisplayable) {
        super("Ayuda", previousDisplayable);
    }

    /**
     * Runs during the ListScreen constructor. Fields set here must not get initializers in this
     * class, because those would run afterwards and overwrite the values.
     */
    protected final void init() {
        this.acceptCommand = new Command("Aceptar",
                Command.OK, 1);
        this.addCommand(this.acceptCommand);
        this.setCommandListener(this);

        // Carga menu desde:
        String fileName = Config.getResourcePath();

        this.entries = BufferedCipher.readEntries(this.getClass()
                .getResourceAsStream(fileName));
        // items is sized from entries so that items[i] matches entries.elementAt(i), which select
        // relies on through selectedIndex.
        this.items = new String[this.entries.size()];
        int i = 0;

        for (Enumeration e = this.entries.elements(); e.hasMoreElements();) {
            KeyValue entry = (KeyValue) e.nextElement();
            this.items[i++] = entry.getKey();
        }
    }

    protected final void select() {
        KeyValue entry = (KeyValue) this.entries
                .elementAt(this.selectedIndex);
        // compareTo returning 0 means an exact, case-sensitive match on the value Tyc.
        if (entry.getValue().compareTo("Tyc") == 0) {
            AppNavigator.getInstance().showScreen(2,
                    false, this);
        } else {

            String fileName = Config.getResourcePath();
            // Carga texto desde el recurso
            InputStream is = this.getClass().getResourceAsStream(fileName);

            // Lee el texto de la entrada del menu
            String theText = BufferedCipher.findValue(is,
                    entry.getValue());

            this.textScreen = new TextScreen(entry.getKey(),
                    this, theText);
            AppNavigator.getInstance().show(this.textScreen);
        }
    }

    public final void commandAction(final javax.microedition.lcdui.Command c,
            final javax.microedition.lcdui.Displayable d) {
        if (c == this.acceptCommand) {
            this.select();
        }
        // Accept and back are checked independently; any other command does nothing.
        if (c == this.backCommand) {
            AppNavigator.getInstance().show(this.previousDisplayable);
        }
    }
}
