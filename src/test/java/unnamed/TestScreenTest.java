package unnamed;

import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/**
 * With Token-Test in the descriptor the start shows the server's answer to that address.
 */
public class TestScreenTest {

    @Test
    public void showsTheServersAnswer() throws Exception {
        Phone.start("Token-Test: http://localhost:%d/token?test=do\n");
        final Form test = (Form) Phone.await(TestScreen.class);
        assertTrue(((StringItem) test.get(3)).getText().startsWith(LocalDate.now().toString()));
    }
}
