package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStoreException;
import org.vu.AppNavigator;

/**
 * Checks passcode length, then verifies the passcode against the session and counts failed
 * attempts in stored settings.
 */
public final class PasscodeVerifier {

    private PasscodeView view;
    private MessageList messages = new MessageList();
    private int minLength;
    private int maxLength;

    public PasscodeVerifier(final PasscodeView view) {
        this.view = view;
        this.minLength = Config.getPasscodeMinLength();
        this.maxLength = Config.getPasscodeMaxLength();

    }

    public final void verify() {
        boolean valid = true;
        messages.clear();

        if ((view.getPasscode().length() < minLength) || (view.getPasscode().length() > maxLength)) {
            valid = false;
            messages.add("El Passcode debe tener entre " + minLength + " y " + maxLength + " caracteres.");
        }

        if (valid) {
            // Assumes a session exists. The passcode is set as the key before verifyCode is
            // called.
            final Coupon connSettings = AppNavigator.getInstance().getSession();
            connSettings.setKey(view.getPasscode());
            BufferedCipher.verifyCode(connSettings);

            final RecordSettings global = new RecordSettings();

            try {
                if (connSettings.getEnabled()) {
                    // copio el contador cifrado
                    String temp = global.getEncryptedCounter();

                    // Only when nothing is stored yet is the counter encrypted with the passcode and
                    // saved. Later successes reuse the stored value.
                    if (temp.compareTo("") == 0) {
                        temp = BufferedCipher.encrypt(String.valueOf(connSettings.getCounter()), connSettings.getKey(), 256);
                        global.setEncryptedCounter(temp);
                    }

                    // A successful check resets the failed-attempt counter.
                    global.setFailedAttempts(0);

                    // The counter is always taken from the decrypted stored value. If it fails to
                    // parse, the exception is caught below and navigation is skipped.
                    connSettings.setCounter(Integer.valueOf(BufferedCipher.decrypt(temp, connSettings.getKey(), 256)).intValue());

                    AppNavigator.getInstance().showScreen(4);
                }
                else {

                    int attempts = global.getFailedAttempts();
                    attempts++;

                    // Reaching the limit erases the coupon, stored and in the session, and resets the
                    // counter. With a limit of 3, the third wrong passcode in a row does this.
                    if (attempts >= Config.getMaxAttempts()) {
                        global.clearCoupon();
                        global.setFailedAttempts(0);
                        connSettings.setAddress(null);

                        AppNavigator.getInstance().showAlertThenScreen("Atención", "CUPÓN borrado", 3);
                    }
                    else {
                        global.setFailedAttempts(attempts);
                        AppNavigator.getInstance().showAlert("Atención", "clave incorrecta", view.getDisplayable());
                    }

                }
            }
            catch (final RecordStoreException e) {
                // Storage errors are only printed, and no message reaches the user.
                e.printStackTrace();
            }
            catch (final IOException e) {
                e.printStackTrace();
            }
            catch (final Exception e) {
                e.printStackTrace();
            }

        }
        else {
            AppNavigator.getInstance().showAlert("Atención", messages.getText(), view.getDisplayable());
        }
    }

    public final void showScreen() {
        AppNavigator.getInstance().show(view.getDisplayable());
    }

    public final int getMaxLength() {
        return maxLength;
    }

}
