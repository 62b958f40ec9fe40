/*
 * Screen that draws an image just under the title bar and wrapped text below it. Back returns to
 * the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.vu.AppNavigator;

/**
 * Pantalla con imagen
 * 
 * 
 */
public final class ImageTextScreen extends BaseScreen implements CommandListener {
    private Image image;
    private TextWrapper wrappedText;

    public ImageTextScreen(String title, String text, Image image,
            Displayable previousDisplayable) {
        super(title, previousDisplayable);
        this.image = image;
        // Text is wrapped once, using the base font and the canvas width at construction time.
        this.wrappedText = new TextWrapper(text, this.font, getWidth());
        this.setCommandListener(this);
    }

    public final void commandAction(final javax.microedition.lcdui.Command c,
            final javax.microedition.lcdui.Displayable d) {
        if (c == this.backCommand) {
            AppNavigator.getInstance().show(this.previousDisplayable);
        }
    }

    protected final void paint(final Graphics g) {
        super.paint(g);
        // Dibuja imagen
        g.drawImage(this.image, getWidth() / 2, this.contentY,
                Graphics.TOP | Graphics.HCENTER);
        // Advancing contentY here is safe across repaints, because BaseScreen.paint reassigns it
        // before this line runs again.
        this.contentY += image.getHeight();

        g.setColor(0x00000000);
        // Text starts 3 px from the left edge and 3 px below the image.
        wrappedText.draw(g, 3, this.contentY + 3, Graphics.TOP
                | Graphics.LEFT);
    }
}
