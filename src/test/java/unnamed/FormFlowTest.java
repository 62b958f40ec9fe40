/*
 * Drives the Form screens from start to finish: it steps through the three terms pages and
 * activates with a key and an association code. It then waits for a valid code and opens the
 * second help topic.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/**
 * The Form screens (descriptor Token-UI: form): activation to token, and a help topic.
 */
public class FormFlowTest {

    @Test
    public void activationShowsTheCodeAndHelpOpensATopic() throws Exception {
        // This descriptor line makes createScreen build the Form variants.
        Phone.start("Token-UI: form\n");
        Phone.command(Phone.await(TermsPageOneScreen.class), "Siguiente");
        Phone.command(Phone.await(TermsPageTwoScreen.class), "Siguiente");
        Phone.command(Phone.await(TermsPageThreeScreen.class), "Aceptar");
        Phone.fillActivation((Form) Phone.await(ActivationForm.class), "1234", "12345678");
        final Form token = (Form) Phone.await(TokenDisplayForm.class);
        // Item 3 of the token form owns the code field, which awaitCode polls.
        Phone.awaitCode(token.get(3));

        Phone.command(token, "Ayuda");
        final Form help = (Form) Phone.await(HelpForm.class);
        ((ChoiceGroup) help.get(2)).setSelectedIndex(1, true);
        Phone.command(help, "Aceptar");
        final Form topic = (Form) Phone.await(DetailScreen.class);
        assertTrue(((StringItem) topic.get(2)).getText().startsWith("El token muestra"));
    }
}
