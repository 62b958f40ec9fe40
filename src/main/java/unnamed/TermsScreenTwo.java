/*
 * Second terms page, showing the Tyc2 entry. Siguiente requests screen 7 with a false flag and
 * passes on this page's own previous screen. Back returns to that screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.vu.AppNavigator;

public final class TermsScreenTwo extends ResourceTextScreen implements CommandListener {

    protected final String getResourceName() {
        return "Tyc2";
    }

    public TermsScreenTwo(final Displayable previousDisplayable) {
        super("Términos y Condiciones", previousDisplayable);

        // Created after super returns, so this command exists only from here on and is handled in
        // commandAction.
        this.actionCommand = new Command("Siguiente", Command.OK, 1);
        this.addCommand(this.actionCommand);

        this.setCommandListener(this);
    }

    public final void commandAction(final javax.microedition.lcdui.Command c,
            final javax.microedition.lcdui.Displayable d) {
        if (c == this.backCommand) {
            AppNavigator.getInstance().show(this.previousDisplayable);
        }
        if (c == this.actionCommand) {
            AppNavigator.getInstance().showScreen(7,
                    false, this.previousDisplayable);
        }
    }
}
