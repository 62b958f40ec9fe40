package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.vu.ControlClient;

public final class ActivationForm extends FormScreen implements
        ActivationView, CommandListener {
    private TextField keyField;

    private TextField associationField;

    private String keyLabel = "Ingresá tu clave";

    private String codeLabel = "Código de asociación";

    private ActivationPresenter presenter;

    private ScreenNavigator commandHandler;

    public final String getKey() {
        return this.keyField.getString();
    }

    public ActivationForm(final ScreenNavigator commandHandler,
            final Displayable previousDisplayable) {
        // Fields are null until the TextFields are built further down, so the label setters fail
        // if called before then.
        super("Activación", previousDisplayable);

        this.presenter = new ActivationPresenter(this);
        this.presenter.initialize();

        this.commandHandler = commandHandler;
        // The handler adds its commands before this form becomes the listener.
        this.commandHandler.show(this);
        this.setCommandListener(this);

        // Both fields are masked, and their lengths come from the presenter's limits.
        this.keyField = new TextField(" " + this.keyLabel + ":", "",
                this.presenter.getKeyMaxSize(), TextField.PASSWORD);
        this.associationField = new TextField(" " + this.codeLabel + ":", "",
                this.presenter.getCodeMaxSize(), TextField.PASSWORD);
        this.append(this.keyField);
        this.append(this.associationField);

        // Muestra la caja de texto
        // Cambia la pantalla
        TextField field = this.keyField;
        ControlClient.getInstance().showItem(
                field);
    }

    public final void commandAction(final Command c, final Displayable d) {
        // The handler gets the presenter as its screen argument. Back also cancels the presenter
        // afterwards.
        this.commandHandler.handleCommand(c, this.presenter);
        if (c == this.backCommand) {
            this.presenter.cancel();
        }
    }

    public final String getAssociationCode() {
        return this.associationField.getString();
    }

    public final Displayable getDisplayable() {
        return this;
    }

    public final Displayable getPrevious() {
        return this.previousDisplayable;
    }

    public final void setCodeLabel(final String label) {
        this.associationField.setLabel(" " + label + ":");
    }

    public final void setKeyLabel(final String label) {
        this.keyField.setLabel(" " + label + ":");
    }

}
