/*
 * First terms page, showing the Tyc entry from the resource. Siguiente requests screen 6 with a
 * false flag and passes on this page's own previous screen rather than this page. Back returns to
 * that previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.vu.AppNavigator;

public final class TermsScreen extends ResourceTextScreen implements
        CommandListener {

    protected final String getResourceName() {
        return "Tyc";
    }

    public TermsScreen(final Displayable previousDisplayable) {
        super("Términos y Condiciones", previousDisplayable);

        // actionCommand is inherited from TextPageScreen and created here, after init has already
        // run inside the base constructors.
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
            AppNavigator.getInstance().showScreen(6,
                    false, this.previousDisplayable);
        }
    }
}
