/*
 * First terms page. It shows the resource value stored under key "Tyc", and Siguiente asks the
 * navigator for screen 6. Back returns to the screen that opened this page.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import org.vu.AppNavigator;

public final class TermsPageOneScreen extends BaseForm implements CommandListener {

    private Command nextCommand = new Command("Siguiente", Command.OK, 1);

    public TermsPageOneScreen(final Displayable parent) {
        super("Términos y Condiciones", parent);

        addCommand(nextCommand);
        setCommandListener(this);

        final String resourcePath = Config.getResourcePath();
        final String inputStringValue = BufferedCipher.findValue(this.getClass().getResourceAsStream(resourcePath), "Tyc");

        append(inputStringValue);
    }

    public final void commandAction(final Command cmd, final Displayable disp) {
        if (cmd == backCommand) {
            AppNavigator.getInstance().show(previousScreen);
        }

        if (cmd == this.nextCommand) {
            // Passes on this page's own parent instead of this page.
            AppNavigator.getInstance().showScreen(6, false, this.previousScreen);
        }

    }

}
