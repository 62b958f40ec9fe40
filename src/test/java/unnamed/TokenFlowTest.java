/*
 * Drives the running MIDlet through the Phone helpers against the local server. One phone is
 * started for the whole class, and every test begins from a deleted "token" record store and a new
 * SplashScreen. Each test then moves on by awaiting the screen class it expects next, then either
 * issues a command by its label or presses a game-action key on a ListScreen. It checks alert
 * texts, the values kept in RecordSettings and what was printed, so the order of awaits in each
 * test mirrors the order of screens the program shows.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.vu.AppNavigator;

/**
 * The jobs of the Canvas screens, through the running MIDlet and the stand-in server.
 */
public class TokenFlowTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        // Unlike TestScreenTest, the descriptor is empty, so no Token-Test entry takes effect at
        // start.
        Phone.start("");
        Phone.await(TermsScreen.class);
    }

    /** Each test starts as the program does, on fresh storage, so on the first terms page. */
    @Before
    public void freshStart() throws Exception {
        try {
            // Earlier tests leave an activated coupon behind, which would make a start go to
            // TokenScreen instead of the terms. The exception is swallowed because the store does
            // not exist before the first activation.
            RecordStore.deleteRecordStore("token");
        } catch (final Exception noStoreYet) {
        }
        newStart();
        Phone.await(TermsScreen.class);
    }

    /**
     * Shows a SplashScreen(3500) through the navigator. The screen that was current just before is
     * handed to await alongside the class, as the other callers do when a screen of the same class
     * may still be showing.
     */
    private static void newStart() throws InterruptedException {
        final Displayable old = Phone.current();
        AppNavigator.getInstance().show(new SplashScreen(3500));
        Phone.await(SplashScreen.class, old);
    }

    /**
     * Walks the three terms pages with their command labels (Siguiente, Siguiente, Aceptar), then
     * fills the activation form. The form is returned so a test can fill it again after a refusal
     * alert.
     */
    private static Displayable activate(final String key, final String code) throws Exception {
        Phone.command(Phone.await(TermsScreen.class), "Siguiente");
        Phone.command(Phone.await(TermsScreenTwo.class), "Siguiente");
        Phone.command(Phone.await(TermsScreenThree.class), "Aceptar");
        final Form form = (Form) Phone.await(ActivationForm.class);
        Phone.fillActivation(form, key, code);
        return form;
    }

    private static void press(final ListScreen screen, final int action) {
        // Turns a game action such as Canvas.FIRE, UP or DOWN into this screen's key code and
        // calls keyPressed on it directly, not through the phone's key events.
        screen.keyPressed(screen.getKeyCode(action));
    }

    @Test
    public void startOnFreshStorageShowsSplashThenTerms() throws Exception {
        // Captured before the restart so the await below is given the terms page from freshStart
        // as the earlier screen.
        final Displayable terms = Phone.current();
        newStart();
        Phone.await(TermsScreen.class, terms);
    }

    @Test
    public void termsAcceptedOpenActivation() throws Exception {
        Phone.command(Phone.await(TermsScreen.class), "Siguiente");
        Phone.command(Phone.await(TermsScreenTwo.class), "Siguiente");
        Phone.command(Phone.await(TermsScreenThree.class), "Aceptar");
        Phone.await(ActivationForm.class);
    }

    @Test
    public void activationShowsTheTimeBasedCode() throws Exception {
        final PrintStream console = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Everything printed during activation and while the code is shown goes into this buffer;
        // the finally block restores the console even if activation fails.
        System.setOut(new PrintStream(printed, true));
        try {
            activate("1234", "12345678");
            Phone.awaitCode(Phone.await(TokenDisplayScreen.class));
        } finally {
            System.setOut(console);
        }
        // The printed output must never contain this 20-digit string.
        assertFalse(printed.toString().contains("12345678901234567890"));
    }

    @Test
    public void newStartAsksTheKeyThenShowsTheCode() throws Exception {
        activate("1234", "12345678");
        Phone.await(TokenDisplayScreen.class);
        // The store now holds a coupon, so the restart leads to the passcode list instead of the
        // terms.
        newStart();
        final ListScreen passcode = (ListScreen) Phone.await(TokenScreen.class);
        // FIRE on the passcode list opens a TextBox for the key, which is accepted with the
        // Aceptar command.
        press(passcode, Canvas.FIRE);
        final TextBox box = (TextBox) Phone.await(TextBox.class);
        box.setString("1234");
        Phone.command(box, "Aceptar");
        Phone.awaitCode(Phone.await(TokenDisplayScreen.class));
    }

    @Test
    public void helpListsTopicsOpensTextAndTerms() throws Exception {
        activate("1234", "12345678");
        final TokenDisplayScreen token = (TokenDisplayScreen) Phone.await(TokenDisplayScreen.class);
        // Salir and Ayuda don't fit the soft keys: the phone makes its own menu current, then hands on Ayuda.
        Phone.display().setCurrent(new List("Menu", List.IMPLICIT));
        Phone.await(List.class);
        Phone.command(token, "Ayuda");
        final HelpScreen help = (HelpScreen) Phone.await(HelpScreen.class);
        // The four topics in this order: one DOWN from the top selects "¿Qué es el token?", whose
        // first wrapped line is checked below.
        assertArrayEquals(new String[] { "Términos y Condiciones", "¿Qué es el token?", "¿Cómo activarlo?",
                "Sincronización" }, help.items);

        press(help, Canvas.DOWN);
        press(help, Canvas.FIRE);
        final TextScreen text = (TextScreen) Phone.await(TextScreen.class);
        assertTrue(((String) text.textView.lines.elementAt(0)).startsWith("El token muestra"));
        Phone.command(text, "Volver");

        // Back on help, UP returns to the first topic, so FIRE opens TermsScreen. Its Volver must
        // bring back the same HelpScreen instance.
        press((ListScreen) Phone.await(HelpScreen.class, text), Canvas.UP);
        press(help, Canvas.FIRE);
        Phone.command(Phone.await(TermsScreen.class), "Volver");
        assertSame(help, Phone.await(HelpScreen.class));

        // Puts a fixed value on the token screen before leaving help. The same instance must come
        // back, and awaitCode must then pass on it.
        token.setCode("000 000");
        Phone.command(help, "Volver");
        assertSame(token, Phone.await(TokenDisplayScreen.class));
        Phone.awaitCode(token);
    }

    @Test
    public void settingsActivationAndManualSync() throws Exception {
        activate("1234", "12345678");
        Phone.command(Phone.await(TokenDisplayScreen.class), "Config.");
        final SettingsScreen settings = (SettingsScreen) Phone.await(SettingsScreen.class);
        // FIRE with nothing moved opens the first entry, the activation form. Its Volver returns
        // to the same SettingsScreen.
        press(settings, Canvas.FIRE);
        Phone.command(Phone.await(ActivationForm.class), "Volver");
        assertSame(settings, Phone.await(SettingsScreen.class));

        press(settings, Canvas.DOWN);
        // The second entry is the manual sync; with the server up, its alert is "Operación
        // exitosa".
        press(settings, Canvas.FIRE);
        assertEquals("Operación exitosa", ((Alert) Phone.await(Alert.class)).getString());
    }

    /** The fourth start since the last resync asks the server for the time; it is down. */
    @Test
    public void withoutTheServerTheStoredCouponStillWorksAndManualSyncAsksForInternet() throws Exception {
        activate("1234", "12345678");
        Phone.await(TokenDisplayScreen.class);
        final RecordSettings stored = new RecordSettings();
        // A count of 3 makes the next start the fourth one since the last resync, which is when
        // the time request is made.
        stored.setStartsSinceSync(3);
        // Read before the server stops, so the asserts below can show that the failed request left
        // the stored timestamp and the starts-per-sync value as they were.
        final long offset = stored.getTimestamp();
        Phone.stopServer();
        try {
            unlock("1234");
            assertEquals(offset, stored.getTimestamp());
            assertEquals(3, stored.getStartsPerSync());
            final Displayable token = Phone.await(TokenDisplayScreen.class);
            Phone.awaitCode(token);

            Phone.command(token, "Config.");
            final SettingsScreen settings = (SettingsScreen) Phone.await(SettingsScreen.class);
            press(settings, Canvas.DOWN);
            press(settings, Canvas.FIRE);
            assertEquals("Esta operación requiere Internet", ((Alert) Phone.await(Alert.class)).getString());
        } finally {
            // Restarted in finally because the phone is shared, and every later test needs the
            // server.
            Phone.startServer();
        }
    }

    @Test
    public void activationFieldRulesGiveAllTheirMessages() throws Exception {
        final Form form = (Form) activate("", "");
        final Alert empty = (Alert) Phone.await(Alert.class);
        // With both fields empty, all three rules fail. Each message ends in a newline, in the
        // order: key numeric, key length, code length.
        assertEquals("La clave debe ser numérica\nLa clave debe tener entre 4 y 8 caracteres.\n"
                + "El código debe tener entre 8 y 12 caracteres.\n", empty.getString());

        // "12a4" has 4 characters, so it passes the length rule but fails the numeric one;
        // "1234567" has 7 characters, below the 8 the code needs.
        Phone.fillActivation(form, "12a4", "1234567");
        assertEquals("La clave debe ser numérica\nEl código debe tener entre 8 y 12 caracteres.\n",
                ((Alert) Phone.await(Alert.class, empty)).getString());
    }

    @Test
    public void serverRefusalsGiveTheirAlerts() throws Exception {
        // Each code gets a different answer from the server, and each answer maps to its own alert
        // text.
        activate("1234", "99999999");
        assertEquals("Código de Asociación incorrecto", ((Alert) Phone.await(Alert.class)).getString());
        assertRefused("11112222", "Cupón expirado.");
        assertRefused("33334444", "Esta operación requiere Internet.Error# Cupón bloqueado");
    }

    private static void assertRefused(final String code, final String message) throws Exception {
        final Displayable old = Phone.current();
        // Opens the activation form directly through showScreen(3) instead of walking the terms
        // pages again.
        AppNavigator.getInstance().showScreen(3);
        Phone.fillActivation((Form) Phone.await(ActivationForm.class, old), "1234", code);
        assertEquals(message, ((Alert) Phone.await(Alert.class, old)).getString());
    }

    @Test
    public void wrongKeysAreCountedAndTheThirdErasesTheCoupon() throws Exception {
        // Key 4321 does not match the coupon fetched for 12345678. The refusal raises the
        // failed-attempt count to 1.
        final Form form = (Form) activate("4321", "12345678");
        final Alert wrong = (Alert) Phone.await(Alert.class);
        assertTrue(wrong.getString().startsWith("Clave incorrecta."));
        assertEquals(1, new RecordSettings().getFailedAttempts());
        // The coupon fetched is kept: the right key now activates it.
        Phone.fillActivation(form, "1234", "12345678");
        Phone.await(TokenDisplayScreen.class);

        // Two wrong keys and then the right one reset the count to 0.
        final TextBox box = unlock("0000", "0000", "1234");
        Phone.await(TokenDisplayScreen.class);
        assertEquals(0, new RecordSettings().getFailedAttempts());

        // Three wrong keys in a row: the third one's alert is "CUPÓN borrado" instead of "clave
        // incorrecta". Dismissing it leads to the activation form with the coupon blank.
        unlock("0000", "0000", "0000");
        final Alert erased = (Alert) Phone.current();
        assertEquals("CUPÓN borrado", erased.getString());
        Phone.command(erased, Alert.DISMISS_COMMAND.getLabel());
        Phone.await(ActivationForm.class, box);
        assertTrue(new RecordSettings().isCouponBlank());
    }

    /** A new start, then the keys on the passcode screen; all but the last must be refused. */
    private static TextBox unlock(final String... keys) throws Exception {
        newStart();
        press((ListScreen) Phone.await(TokenScreen.class), Canvas.FIRE);
        final TextBox box = (TextBox) Phone.await(TextBox.class);
        for (int i = 0; i < keys.length; i++) {
            box.setString(keys[i]);
            Phone.command(box, "Aceptar");
            // Only the keys before the last are checked for the refusal alert. With {"0000",
            // "0000", "1234"}, indices 0 and 1 are checked and index 2 is left to the caller.
            if (i < keys.length - 1) {
                assertEquals("clave incorrecta", ((Alert) Phone.current()).getString());
            }
        }
        return box;
    }

    @Test
    public void textWrapperBreaksAtSpacesAndNewlinesWithinTheWidth() {
        final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The empty line between the two newlines is kept, giving "a", "", "b".
        assertEquals(3, new TextWrapper("a\n\nb", font, 200).lines.size());
        assertEquals(2, new TextWrapper("la anterior\nFin", font, 200).lines.size());

        final String text = "Ingrese su clave y el código de asociación para activar el token";
        // The width is that of "Ingrese su clave ", which forces the sentence onto more than two
        // lines. Each line, trimmed, must fit that width, and joining the lines must give back the
        // text exactly, so no characters are dropped at the breaks.
        final TextWrapper wrapped = new TextWrapper(text, font, font.stringWidth("Ingrese su clave "));
        final StringBuffer joined = new StringBuffer();
        for (int i = 0; i < wrapped.lines.size(); i++) {
            final String line = (String) wrapped.lines.elementAt(i);
            assertTrue(line, font.stringWidth(line.trim()) <= font.stringWidth("Ingrese su clave "));
            joined.append(line);
        }
        assertTrue(wrapped.lines.size() > 2);
        assertEquals(text, joined.toString());
    }
}
