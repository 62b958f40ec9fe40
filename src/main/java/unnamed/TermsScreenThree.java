/*
 * Third terms page, showing the Tyc3 entry. The Aceptar command is added only when there is no
 * previous screen, which is exactly when BaseScreen adds no back command, so each instance offers
 * one of the two. Aceptar requests screen 3, and back returns to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.vu.AppNavigator;

public final class TermsScreenThree extends ResourceTextScreen implements
        CommandListener {

    protected final String getResourceName() {
        return "Tyc3";
    }

    public TermsScreenThree(final Displayable previousDisplayable) {
        super("Términos y Condiciones", previousDisplayable);

        if (previousDisplayable == null) {
            this.actionCommand = new Command("Aceptar", Command.OK, 1);
            this.addCommand(this.actionCommand);
        }

        this.setCommandListener(this);
    }

    public final void commandAction(final javax.microedition.lcdui.Command c,
            final javax.microedition.lcdui.Displayable d) {
        if (c == this.backCommand) {
            AppNavigator.getInstance().show(this.previousDisplayable);
        }
        // When a previous screen exists, actionCommand stays null, so this branch is reached only
        // on instances built without one.
        if (c == this.actionCommand) {
            AppNavigator.getInstance().showScreen(
                    3);
        }
    }
}
