/*
 * One-item list screen that collects a passcode in a separate TextBox and hands checking to a
 * PasscodeVerifier built around this view. Selecting the item or pressing Continuar shows the box.
 * Aceptar on the box calls verify, and Token calls the verifier's showScreen. This screen listens
 * to commands from both itself and the box, and tells them apart only by command identity.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.vu.AppNavigator;

/**
 * Token Screen
 * 
 * 
 */
public final class TokenScreen extends ListScreen implements PasscodeView,
        CommandListener {
    private Command tokenCommand;

    private Command acceptCommand;

    private Command continueCommand;

    private TextBox passcodeBox;

    private PasscodeVerifier tokenController;

    public TokenScreen(final Displayable previousDisplayable) {
        super("Token", previousDisplayable);
    }

    protected final void select() {
        AppNavigator.getInstance().show(
                this.passcodeBox);
    }

    /**
     * Runs during the ListScreen constructor. The values set here survive because none of these
     * fields has an initializer in this class.
     */
    protected final void init() {
        // The verifier must exist before the box is built, since the box's max length comes from
        // it.
        this.tokenController = new PasscodeVerifier(this);
        this.items = new String[1];
        this.items[0] = "Ingrese su clave";

        this.continueCommand = new Command("Continuar",
                Command.ITEM, 1);
        this.addCommand(this.continueCommand);

        this.tokenCommand = new Command("Token", Command.OK, 1);
        this.addCommand(this.tokenCommand);
        this.setCommandListener(this);

        this.passcodeBox = new TextBox("Ingrese su Passcode:", "",
                this.tokenController.getMaxLength(), TextField.PASSWORD);
        this.passcodeBox.setString("");

        if (this.acceptCommand == null) {
            this.acceptCommand = new Command("Aceptar",
                    Command.OK, 1);
        }
        // Aceptar is attached only to the box, so verify is reached only from the passcode entry
        // screen.
        this.passcodeBox.addCommand(this.acceptCommand);
        this.passcodeBox.setCommandListener(this);
    }

    public final void commandAction(final javax.microedition.lcdui.Command c,
            final javax.microedition.lcdui.Displayable d) {
        if (c == this.tokenCommand) {
            this.tokenController.showScreen();
        } else if (c == this.continueCommand) {
            this.select();
        } else if (c == this.acceptCommand) {
            this.tokenController.verify();
        }
    }

    public final Displayable getDisplayable() {
        return this;
    }

    public final String getPasscode() {
        // Returns the text currently typed in the passcode box.
        return this.passcodeBox.getString();
    }

}
