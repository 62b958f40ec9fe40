/*
 * Gives a verifier the typed passcode and the screen alerts return to.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

public interface PasscodeView {
    Displayable getDisplayable();

    String getPasscode();
}
