/*
 * Common base for the app's forms. It adds a Volver back command only when a parent is given, so
 * backCommand stays null otherwise. It then appends a centred logo and a status bar that shows the
 * title in Config colours. Subclasses append their own items after these two and compare commands
 * against backCommand.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import org.vu.AppNavigator;

public class BaseForm extends Form {

    private int textColor;

    protected int backgroundColor;

    protected Command backCommand;

    protected Displayable previousScreen = null;

    private String title;

    public BaseForm(final String title, final Displayable parent) {
        super(title);

        previousScreen = parent;

        if (parent != null) {
            backCommand = new Command("Volver", Command.BACK, 1);
            addCommand(backCommand);
        }

        this.title = title;

        final CenteredImageItem logo = new CenteredImageItem(AppNavigator.getInstance().getLogo(), AppNavigator.getInstance().getScreenWidth());
        append(logo);

        textColor = Config.getTextColor();
        backgroundColor = Config.getBackgroundColor();

        // The bar is as wide as the screen and 10 pixels taller than the font; a 14-pixel font
        // gives a height of 24.
        final StatusBar statusBar = new StatusBar(this.title, AppNavigator.getInstance().getScreenWidth(), AppNavigator.getInstance().getFontHeight() + 10, textColor, backgroundColor);
        append(statusBar);

        // Each new form hands its own status bar to the navigator.
        AppNavigator.getInstance().setStatusBar(statusBar);
    }
}
