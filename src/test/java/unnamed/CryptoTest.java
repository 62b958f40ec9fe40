package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

/**
 * The coupon format and the one-time codes.
 */
public class CryptoTest {

    @Test
    public void couponRoundTripsOnlyWithItsKey() throws Exception {
        // The same 256 is passed to encrypt and to decrypt.
        final String coupon = BufferedCipher.encrypt("2422413810 12345678901234567890", "1234", 256);
        assertEquals("2422413810 12345678901234567890", BufferedCipher.decrypt(coupon, "1234", 256));
        // Only asserts that a key one digit off does not give the text back; nothing is checked
        // about what it does give.
        assertNotEquals("2422413810 12345678901234567890", BufferedCipher.decrypt(coupon, "1235", 256));
    }

    @Test
    public void stubServersCouponDecryptsAndItsChecksumMatches() throws Exception {
        Phone.startServer();
        final InputStream in = new URL("http://localhost:" + Phone.port + "/token?cupon=12345678&callback=K")
                .openStream();
        final String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        // The coupon is the text between the first [" and the first "] of the answer.
        final String coupon = answer.substring(answer.indexOf("[\"") + 2, answer.indexOf("\"]"));
        final String text = BufferedCipher.decrypt(coupon, "1234", 256);
        // The decrypted text is a counter, a space, then the seed.
        assertEquals("12345678901234567890", text.substring(text.indexOf(' ') + 1));
        // The counter before the space matches the seed, and the same number with its last digit
        // changed does not.
        assertTrue(BufferedCipher.matchesOtp(text.substring(0, text.indexOf(' ')), "12345678901234567890"));
        assertFalse(BufferedCipher.matchesOtp("2422413811", "12345678901234567890"));
    }

    @Test
    public void otpCounterIsCrc32() throws Exception {
        final Crc32 crc = new Crc32(new ByteArrayInputStream("123456789".getBytes()));
        for (int i = 0; i < 9; i++) {
            crc.update();
        }
        // 0xCBF43926 is the common CRC-32 check value for the nine bytes "123456789".
        assertEquals(0xCBF43926, crc.getValue());
    }

    @Test
    public void formatterGivesRfc4226Vectors() {
        // Expected codes for counters 0 to 9, with the 20-byte ASCII secret and 6 digits.
        final String[] expected = { "755224", "287082", "359152", "969429", "338314", "254676", "287922",
                "162583", "399871", "520489" };
        for (int counter = 0; counter < expected.length; counter++) {
            assertEquals(expected[counter], Hotp.generateOtp("12345678901234567890".getBytes(), counter, 6));
        }
    }
}
