/*
 * Exposes the entered activation code and passcode, their setters, and the current and success
 * screens.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

public interface ActivationInput {

    String getCode();

    String getPasscode();

    void setCode(String code);

    void setPasscode(String passcode);

    Displayable getCurrentScreen();

    Displayable getSuccessScreen();

}
