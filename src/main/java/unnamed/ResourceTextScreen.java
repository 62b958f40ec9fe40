/*
 * Text page whose content is looked up by name in the configured resource through
 * BufferedCipher.findValue, with subclasses supplying the name. init runs from the TextPageScreen
 * constructor, before subclass fields are set, so getResourceName must not depend on them. The
 * fetched text is wrapped to the canvas width with the base font.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Displayable;

public abstract class ResourceTextScreen extends TextPageScreen {

    protected final void init() {
        final String fileName = Config.getResourcePath();
        // Carga texto desde el recurso
        final InputStream is = this.getClass().getResourceAsStream(fileName);

        // Lee el texto de la entrada indicada
        final String theText = BufferedCipher.findValue(is, this
                .getResourceName());

        this.textView = new TextWrapper(theText, this.font, this.getWidth());
    }

    public ResourceTextScreen(final String title,
            final Displayable previousDisplayable) {
        super(title, previousDisplayable);
    }

    protected abstract String getResourceName();

}
