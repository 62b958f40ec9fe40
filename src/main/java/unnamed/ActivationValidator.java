/*
 * Checks an activation code and passcode, read through ActivationInput, against numeric and length
 * rules that loadRules copies from Config. When any rule fails, validate shows an alert listing
 * every broken rule. When all pass, it builds the service endpoint with the code as a query
 * parameter and picks a Coupon. That coupon is a fresh one on the first valid attempt after
 * loadRules, otherwise the session's. The passcode becomes the coupon's key and the Config OTP
 * type its note, and an ActivationTask is started on its own thread. loadRules must run before
 * validate for the limits to take effect.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;
import org.vu.AppNavigator;

public final class ActivationValidator implements ActivationCheck {

    private ActivationInput input;
    /**
     * Holds messages from the latest validate call only. It is cleared at the start of each call
     * and joined into the alert text.
     */
    private Vector errors = new Vector();
    /**
     * The four limits stay zero until loadRules copies them from Config, so before that only an
     * empty code and passcode pass the length checks.
     */
    private int codeMinLength;
    private int passcodeMinLength;
    private int codeMaxLength;
    private int passcodeMaxLength;
    private boolean numericOnly;
    /**
     * True only from loadRules until the next valid attempt uses it up.
     */
    private boolean firstValidation = false;

    public ActivationValidator(final ActivationInput _input) {
        this.input = _input;
    }

    /**
     * Reads Config on every call, so calling it again picks up changed rules and re-arms the
     * fresh-coupon choice.
     */
    public final void loadRules() {
        codeMinLength = Config.getCodeMinLength();
        passcodeMinLength = Config.getPasscodeMinLength();
        codeMaxLength = Config.getCodeMaxLength();
        passcodeMaxLength = Config.getPasscodeMaxLength();
        numericOnly = Config.isNumericOnly();

        this.firstValidation = true;
    }

    public final void validate() {
        boolean valid = true;

        errors.removeAllElements();

        // A null in either field skips the other checks, which call length on both values, and
        // produces just this one message.
        if ((input.getPasscode() == null) || (input.getCode() == null)) {
            valid = false;
            errors.addElement("La clave o el código de activación está vacío.");
        }
        else {

            // The checks are independent, so messages accumulate. With numericOnly set and
            // passcode limits 4 to 8, passcode "12a" gets both the numeric message and the
            // passcode length message.
            if (numericOnly && !BufferedCipher.isNumeric(input.getPasscode())) {
                valid = false;
                errors.addElement("La clave debe ser numérica");
            }

            if ((input.getPasscode().length() < passcodeMinLength) || (input.getPasscode().length() > passcodeMaxLength)) {
                valid = false;
                errors.addElement("La clave debe tener entre " + passcodeMinLength + " y " + passcodeMaxLength + " caracteres.");
            }

            if ((input.getCode().length() < codeMinLength) || (input.getCode().length() > codeMaxLength)) {
                valid = false;
                errors.addElement("El código debe tener entre " + codeMinLength + " y " + codeMaxLength + " caracteres.");
            }
        }

        if (valid) {
            String endpoint;

            // The bank parameter appears only when Config has a bank. For code ABC this gives the
            // base URL plus "cupon=ABC&bank=" and the bank id before the callback part; otherwise
            // it is "cupon=ABC" directly followed by the callback part.
            if (Config.hasBank()) {
                endpoint = Config.getServerUrl() + Config.getServicePath() + "cupon=" + input.getCode() + "&" + "bank=" + Config.getBankId() + "&callback=" + "22345456";
            }
            else {
                endpoint = Config.getServerUrl() + Config.getServicePath() + "cupon=" + input.getCode() + "&callback=" + "22345456";
            }

            Coupon connSettings;

            // The first valid attempt after loadRules starts from a fresh coupon. Later attempts
            // reuse the session, or a fresh coupon if there is none.
            if (this.firstValidation) {
                this.firstValidation = false;
                connSettings = new Coupon();
            }
            else {
                connSettings = AppNavigator.getInstance().getSession();
                if (connSettings == null) {
                    connSettings = new Coupon();
                }
            }

            // The passcode is stored as the key on the coupon passed to the task.
            connSettings.setKey(input.getPasscode());
            connSettings.setNote(Config.getOtpType());

            final ActivationTask task = new ActivationTask(endpoint, connSettings, true, 4, input.getCurrentScreen());
            // The task runs on its own thread, so validate returns to the caller without waiting
            // for it.
            final Thread thread = new Thread(task);
            thread.start();
        }
        else {
            // The alert goes back to the current input screen so the entry can be corrected.
            AppNavigator.getInstance().showAlert("Atención", joinErrors(), input.getCurrentScreen());
        }
    }

    /**
     * Every message is followed by a newline, the last one included. Messages A and B give
     * "A\nB\n", and an empty list gives an empty string.
     */
    private String joinErrors() {
        final Enumeration errorList = errors.elements();

        final StringBuffer stringBuffer = new StringBuffer();
        String errorString;

        while (errorList.hasMoreElements()) {
            errorString = (String) errorList.nextElement();

            stringBuffer.append(errorString + "\n");
        }

        return stringBuffer.toString();
    }

    public final int getCodeMaxLength() {
        return this.codeMaxLength;
    }

    public final int getPasscodeMaxLength() {
        return this.passcodeMaxLength;
    }

    /**
     * Switches to the success screen supplied by the input.
     */
    public final void showResult() {
        AppNavigator.getInstance().show(input.getSuccessScreen());
    }

}
