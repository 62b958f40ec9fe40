/*
 * Collects the passcode and hands the check to a PasscodeVerifier, which reads the typed text back
 * through PasscodeView. Continuar runs the check, and Config. opens navigator screen 5. The
 * field's capacity is the verifier's maximum length, which the verifier takes from Config when
 * this screen is created.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import org.vu.AppNavigator;

public final class PasscodeScreen extends BaseForm implements PasscodeView, CommandListener {

    private TextField passcodeField;
    private Command continueCommand;
    private Command settingsCommand;
    /**
     * Created during field initialisation, before the constructor body runs, so getMaxLength is
     * ready when the text field is built.
     */
    private PasscodeVerifier verifier = new PasscodeVerifier(this);

    public PasscodeScreen(final Displayable parent) {
        super("Token", parent);

        continueCommand = new Command("Continuar", Command.OK, 1);
        addCommand(continueCommand);
        settingsCommand = new Command("Config.", Command.OK, 2);
        addCommand(settingsCommand);

        setCommandListener(this);

        // PASSWORD masks the typed characters; EMAILADDR is the input constraint combined with it.
        passcodeField = new TextField(" Ingrese su clave:", "", verifier.getMaxLength(), TextField.EMAILADDR | TextField.PASSWORD);
        append(passcodeField);
        AppNavigator.getInstance().showItem(passcodeField);
    }

    public final void commandAction(final Command cmd, final Displayable disp) {
        if (cmd == continueCommand) {
            verifier.verify();
        }
        else if (cmd == settingsCommand) {
            AppNavigator.getInstance().showScreen(5, true);
        }
    }

    public final Displayable getDisplayable() {
        return this;
    }

    /**
     * Returns the field's current text, which is empty rather than null when nothing was typed.
     */
    public final String getPasscode() {
        return passcodeField.getString();
    }
}
