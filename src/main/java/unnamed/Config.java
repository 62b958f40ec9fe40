package unnamed;

import org.vu.AppNavigator;

/**
 * The one place of settings: constants, and the descriptor's attributes.
 */
public final class Config {

    /**
     * The colours are 0x00RRGGBB, as Graphics.setColor takes them.
     */
    public static int getTextColor() {
        return 0x00FFFFFF;
    }

    public static int getBackgroundColor() {
        // The background and accent colours are the same value.
        return 0x00003A70;
    }

    public static int getHighlightColor() {
        return 0x000066B3;
    }

    public static int getAccentColor() {
        return 0x00003A70;
    }

    /** Digits of the code. */
    public static int getCodeDigits() {
        // Codes are 6 digits and each lasts 30 seconds.
        return 6;
    }

    /** Seconds a code lasts. */
    public static int getCodePeriod() {
        return 30;
    }

    public static String getResourcePath() {
        return "/ayuda.xml";
    }

    public static int getCodeMinLength() {
        return 8;
    }

    public static int getCodeMaxLength() {
        return 12;
    }

    public static int getPasscodeMinLength() {
        return 4;
    }

    public static int getPasscodeMaxLength() {
        return 8;
    }

    public static boolean isNumericOnly() {
        return true;
    }

    public static int getMaxAttempts() {
        return 3;
    }

    public static String getOtpType() {
        return "TOTP";
    }

    public static String getServicePath() {
        // This ends in "?" so getSyncUrl can append parameters directly.
        return "token?";
    }

    /** Base address of the token server. */
    public static String getServerUrl() {
        // The descriptor attributes are null when missing, and getInstance must already be set, so
        // startApp must run before these calls.
        return AppNavigator.getInstance().getAppProperty("Token-Server");
    }

    public static String getBankId() {
        return AppNavigator.getInstance().getAppProperty("Token-Bank");
    }

    public static boolean hasBank() {
        // This is false only when the Token-Bank attribute is absent.
        return getBankId() != null;
    }

    /** Address the Test screen fetches; when given, the Test screen replaces the splash. */
    public static String getTestPath() {
        return AppNavigator.getInstance().getAppProperty("Token-Test");
    }

    /** "form" for the Form screens, else the Canvas screens. */
    public static String getUiType() {
        return AppNavigator.getInstance().getAppProperty("Token-UI");
    }
}
