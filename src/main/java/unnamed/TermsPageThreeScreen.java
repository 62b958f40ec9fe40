/*
 * Last terms page, showing the resource value for key "Tyc3". Aceptar is added only when there is
 * no parent, which is exactly when BaseForm adds no back command. The page therefore carries one
 * of the two commands.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import org.vu.AppNavigator;

public final class TermsPageThreeScreen extends BaseForm implements CommandListener {

    private Command acceptCommand = new Command("Aceptar", Command.OK, 1);

    public TermsPageThreeScreen(final Displayable parent) {
        super("Términos y Condiciones", parent);

        if (parent == null) {
            addCommand(acceptCommand);
        }

        setCommandListener(this);

        final String resourcePath = Config.getResourcePath();
        final String inputStringValue = BufferedCipher.findValue(this.getClass().getResourceAsStream(resourcePath), "Tyc3");

        append(inputStringValue);
    }

    public final void commandAction(final Command cmd, final Displayable disp) {
        if (cmd == backCommand) {
            AppNavigator.getInstance().show(previousScreen);
        }

        // Matches only when acceptCommand was added, that is, only for a page built without a
        // parent.
        if (cmd == this.acceptCommand) {
            AppNavigator.getInstance().showScreen(3);
        }

    }

}
