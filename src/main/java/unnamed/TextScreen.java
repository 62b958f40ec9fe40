/*
 * Text page for a given string. init only registers the listener, because it runs inside the super
 * constructor before the text argument can be used. The text is therefore wrapped after super
 * returns. Back returns to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.vu.AppNavigator;

/**
 * Pantalla con texto
 * 
 * 
 */
public final class TextScreen extends TextPageScreen implements CommandListener {

    protected final void init() {
        this.setCommandListener(this);
    }

    public TextScreen(final String title, final Displayable previousDisplayable, final String text) {
        super(title, previousDisplayable);
        this.textView = new TextWrapper(text, this.font, this.getWidth());
    }

    public final void commandAction(final javax.microedition.lcdui.Command c,
            final javax.microedition.lcdui.Displayable d) {
        if (c == this.backCommand) {
            AppNavigator.getInstance().show(this.previousDisplayable);
        }
    }
}
