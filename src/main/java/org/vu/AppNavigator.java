/*
 * Starts the program as a MIDlet, then builds and shows its screens. startApp runs its setup once:
 * it loads the two images, measures the screen width and opens the Test screen or the splash.
 * createScreen turns a screen number into a Form or a Canvas screen, chosen by the descriptor's
 * Token-UI attribute. The field shown records the screen the program last made current, and
 * showScreen passes it as the previous screen when going back. The MIDlet also holds the session
 * coupon and the sync state that other classes read and write through its getters and setters.
 */
package org.vu;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.midlet.MIDlet;

import unnamed.AcceptCommandHandler;
import unnamed.ActivationForm;
import unnamed.BufferedCipher;
import unnamed.Config;
import unnamed.Coupon;
import unnamed.HelpForm;
import unnamed.HelpScreen;
import unnamed.ImageTextScreen;
import unnamed.InfoForm;
import unnamed.MainMenuHandler;
import unnamed.PasscodeScreen;
import unnamed.SettingsForm;
import unnamed.SettingsScreen;
import unnamed.SplashScreen;
import unnamed.StatusBar;
import unnamed.SyncState;
import unnamed.TermsPageOneScreen;
import unnamed.TermsPageThreeScreen;
import unnamed.TermsPageTwoScreen;
import unnamed.TermsScreen;
import unnamed.TermsScreenThree;
import unnamed.TermsScreenTwo;
import unnamed.TestScreen;
import unnamed.TokenDisplayForm;
import unnamed.TokenDisplayScreen;
import unnamed.TokenScreen;
import unnamed.TokenView;

/**
 * The MIDlet: starts the program, builds the screens by number and holds the current coupon.
 */
public final class AppNavigator extends MIDlet {

    /**
     * Set by the first startApp; Config reads descriptor attributes through it, so getInstance
     * returns null until then.
     */
    private static AppNavigator instance;

    private Image logo;

    private Image codeImage;

    private int screenWidth;

    private Coupon session;

    private SyncState syncState;

    private StatusBar statusBar;

    /** The screen the program last made current; the phone's own menu may be current over it. */
    private Displayable shown;

    public static AppNavigator getInstance() {
        return instance;
    }

    protected void startApp() {
        // startApp runs again when a paused MIDlet resumes; this guard keeps a resume from
        // reloading the images and returning to the splash.
        if (instance != null) {
            return;
        }
        instance = this;
        // BufferedCipher gets the MIDlet before any screen is built.
        BufferedCipher.setApp(this);
        try {
            this.logo = Image.createImage("/logo.png");
            this.codeImage = Image.createImage("/codigo.png");
        } catch (final IOException e) {
            // On failure the image field stays null, and getLogo or getCodeImage then return null.
            e.printStackTrace();
        }
        // This Canvas is never shown; it exists only so the full-screen width can be read from it.
        final Canvas canvas = new Canvas() {
            protected void paint(final Graphics g) {
            }
        };
        canvas.setFullScreenMode(true);
        this.screenWidth = canvas.getWidth();

        if (Config.getTestPath() != null) {
            show(new TestScreen());
        } else {
            show(new SplashScreen(3500));
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(final boolean unconditional) {
    }

    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * A token screen starts its code refresh each time it is shown.
     */
    public void show(final Displayable displayable) {
        // Recorded before setCurrent so that a later showScreen with back set to true can pass
        // this screen as the previous one.
        this.shown = displayable;
        Display.getDisplay(this).setCurrent(displayable);
        if (displayable instanceof TokenView) {
            ((TokenView) displayable).startRefresh();
        }
    }

    public void showItem(final Item item) {
        Display.getDisplay(this).setCurrentItem(item);
    }

    public void showScreen(final int screen) {
        showScreen(screen, false);
    }

    /**
     * With true, the screen the program last showed is the new screen's previous one.
     */
    public void showScreen(final int screen, final boolean back) {
        showScreen(screen, back, null);
    }

    public void showScreen(final int screen, final boolean back, final Displayable previous) {
        // With back false the given previous is used, which is null through the shorter overloads.
        // For example, showScreen(1, true) while the token screen is up builds the help screen
        // with the token screen as its previous one.
        show(createScreen(screen, back ? this.shown : previous));
    }

    private Displayable createScreen(final int screen, final Displayable previous) {
        // Only the exact value "form" picks the Form screens; a missing attribute makes equals
        // return false, so the Canvas screens are used.
        final boolean form = "form".equals(Config.getUiType());
        switch (screen) {
            case 0:
                return form ? new PasscodeScreen(previous) : new TokenScreen(previous);
            case 1:
                return form ? new HelpForm(previous) : new HelpScreen(previous);
            case 2:
                return form ? new TermsPageOneScreen(previous) : new TermsScreen(previous);
            case 3:
                return new ActivationForm(new AcceptCommandHandler(), previous);
            case 4:
                // The token screen gets no previous screen, and each call builds a new
                // MainMenuHandler.
                return form ? new TokenDisplayForm(new MainMenuHandler())
                        : new TokenDisplayScreen(new MainMenuHandler());
            case 5:
                return form ? new SettingsForm(previous) : new SettingsScreen(previous);
            case 6:
                return form ? new TermsPageTwoScreen(previous) : new TermsScreenTwo(previous);
            case 7:
                return form ? new TermsPageThreeScreen(previous) : new TermsScreenThree(previous);
            default:
                // Any number outside 0 to 7 throws.
                throw new IllegalArgumentException("screen " + screen);
        }
    }

    /**
     * The alert stays until dismissed, then next is shown.
     */
    public void showAlert(final String title, final String text, final Displayable next) {
        final Alert alert = new Alert(title, text, null, null);
        alert.setTimeout(Alert.FOREVER);
        // shown becomes next, not the alert, so going back after the alert returns to next.
        this.shown = next;
        Display.getDisplay(this).setCurrent(alert, next);
    }

    public void showAlertThenScreen(final String title, final String text, final int screen) {
        // The screen is built with no previous screen.
        showAlert(title, text, createScreen(screen, null));
    }

    public void showWaitScreen() {
        if ("form".equals(Config.getUiType())) {
            show(new InfoForm("Token", "Espere por favor...", null, null));
        } else {
            show(new ImageTextScreen("Token", "Espere por favor...", getCodeImage(), null));
        }
    }

    public Coupon getSession() {
        return this.session;
    }

    public void setSession(final Coupon session) {
        this.session = session;
    }

    public SyncState getSyncState() {
        return this.syncState;
    }

    public void setSyncState(final SyncState syncState) {
        this.syncState = syncState;
    }

    /**
     * The key is asked at each start.
     */
    public boolean isOnlineMode() {
        // Always returns true.
        return true;
    }

    /**
     * The automatic time-sync address.
     */
    public String getSyncUrl() {
        // With Token-Server set to S and no Token-Bank, the result is
        // "Stoken?timesyncauto=do&callback=1234". With Token-Bank set to B, "&Bank=B" comes before
        // "&callback".
        return Config.getServerUrl() + Config.getServicePath() + "timesyncauto=do"
                + (Config.hasBank() ? "&Bank=" + Config.getBankId() : "") + "&callback=1234";
    }

    public Image getLogo() {
        return this.logo;
    }

    public Image getCodeImage() {
        return this.codeImage;
    }

    /**
     * The display's width as a full-screen Canvas reports it.
     */
    public int getScreenWidth() {
        return this.screenWidth;
    }

    public int getFontHeight() {
        // Read anew on each call, not cached.
        return Font.getDefaultFont().getHeight();
    }

    public void setStatusBar(final StatusBar statusBar) {
        this.statusBar = statusBar;
    }
}
