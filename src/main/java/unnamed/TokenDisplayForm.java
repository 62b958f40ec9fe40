/*
 * Displays the current security code and a progress gauge, refreshed by a ProgressTask that a
 * Timer runs every 250 ms once startRefresh is called. The task gets the session coupon, the sync
 * timestamp, and the digit count and period from Config. This form is passed to it as the
 * TokenView whose setCode and setProgress update the items. The ScreenNavigator given to the
 * constructor supplies and handles the commands, and any command stops the timer before being
 * passed on.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import org.vu.AppNavigator;

public final class TokenDisplayForm extends BaseForm implements TokenView, CommandListener {

    /**
     * Null until startRefresh runs; each call creates a new Timer and a new task.
     */
    private Timer timer = null;
    private ProgressTask pollTask = null;

    private int codeDigits;
    private int codePeriod;

    private CodeDisplay codeItem;
    private ProgressGauge progressGauge;
    private ScreenNavigator controller;

    public TokenDisplayForm(final ScreenNavigator controller) {
        super("Token", null);

        this.controller = controller;

        // The handler adds its commands before the items are appended.
        controller.addCommands(this);
        setCommandListener(this);

        codeDigits = Config.getCodeDigits();
        codePeriod = Config.getCodePeriod();

        codeItem = new CodeDisplay("", AppNavigator.getInstance().getScreenWidth(),
                AppNavigator.getInstance().getCodeImage().getHeight(),
                AppNavigator.getInstance().getCodeImage(),
                Config.getAccentColor());

        // backgroundColor is already set here, since BaseForm's constructor ran first.
        progressGauge = new ProgressGauge(backgroundColor, AppNavigator.getInstance().getScreenWidth());

        final StringItem codeLabel = new StringItem("", "Código de seguridad");

        // Line breaks before and after keep the label on its own row above the code.
        codeLabel.setLayout(Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
        append(codeLabel);
        append(codeItem);
        append(progressGauge);
    }

    public final void startRefresh() {
        timer = new Timer();
        pollTask = new ProgressTask(AppNavigator.getInstance().getSession(), AppNavigator.getInstance().getSyncState().getTimestamp(), codeDigits, codePeriod, this);
        // First run after 250 ms, then every 250 ms, which is four runs a second.
        timer.schedule(pollTask, 250, 250);
    }

    public final void setProgress(final int value) {
        this.progressGauge.setProgress(value);
    }

    public final void setCode(final String text) {
        codeItem.setCode(text);
    }

    public final void onDone() {
    }

    public final void commandAction(final Command cmd, final Displayable disp) {
        // Requires startRefresh to have run first, since timer is set only there. Polling stops before
        // the command is handed on.
        timer.cancel();
        // The handler receives null in place of the displayable.
        controller.handleCommand(cmd, null);
    }
}
