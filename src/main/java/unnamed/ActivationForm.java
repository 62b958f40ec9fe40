/*
 * Activation form with two password-masked fields, a key and an association code, whose rules and
 * checks live in an ActivationValidator built around this form. The injected ScreenNavigator adds
 * its commands in the constructor, and this form listens to them. Every command event goes to that
 * navigator with the validator as the screen object. Back also asks the validator to show its
 * result. Entered values and field labels are exposed through the ActivationInput methods.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.vu.AppNavigator;

public final class ActivationForm extends BaseForm implements
        ActivationInput, CommandListener {
    private TextField keyField;

    private TextField associationField;

    private String keyLabel = "Ingresá tu clave";

    private String codeLabel = "Código de asociación";

    private ActivationValidator presenter;

    private ScreenNavigator commandHandler;

    public final String getPasscode() {
        return this.keyField.getString();
    }

    public ActivationForm(final ScreenNavigator commandHandler,
            final Displayable previousDisplayable) {
        super("Activación", previousDisplayable);

        this.presenter = new ActivationValidator(this);
        // Rules must be loaded before the text fields are built, because both field length limits
        // are read from the validator.
        this.presenter.loadRules();

        this.commandHandler = commandHandler;
        this.commandHandler.addCommands(this);
        this.setCommandListener(this);

        this.keyField = new TextField(" " + this.keyLabel + ":", "",
                this.presenter.getPasscodeMaxLength(), TextField.PASSWORD);
        this.associationField = new TextField(" " + this.codeLabel + ":", "",
                this.presenter.getCodeMaxLength(), TextField.PASSWORD);
        this.append(this.keyField);
        this.append(this.associationField);

        // Muestra la caja de texto
        // Cambia la pantalla
        AppNavigator.getInstance().showItem(this.keyField);
    }

    public final void commandAction(final Command c, final Displayable d) {
        // Back reaches the navigator too. If that navigator is an AcceptCommandHandler, only its
        // accept command leads to validate on the validator.
        this.commandHandler.handleCommand(c, this.presenter);
        if (c == this.backCommand) {
            this.presenter.showResult();
        }
    }

    public final String getCode() {
        return this.associationField.getString();
    }

    public final Displayable getCurrentScreen() {
        return this;
    }

    public final Displayable getSuccessScreen() {
        // Returns previousScreen, held by BaseForm, as the screen to show after a successful
        // activation.
        return this.previousScreen;
    }

    public final void setCode(final String label) {
        // Uses the same " label:" format as the constructor, so relabeled fields look like the
        // originals.
        this.associationField.setLabel(" " + label + ":");
    }

    public final void setPasscode(final String label) {
        this.keyField.setLabel(" " + label + ":");
    }

}
