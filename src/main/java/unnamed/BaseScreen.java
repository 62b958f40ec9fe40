/*
 * Canvas base for the app's screens. paint draws a white background, the shared logo centered at
 * the top, and a title bar in the configured background color with the title in the configured
 * text color. After painting, contentY holds the first free y below the bar. Subclasses call
 * super.paint first and read contentY to place their own content. A back command labeled Volver
 * exists only when a previous screen is given, and subclasses compare against backCommand in their
 * listeners.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.vu.AppNavigator;

/**
 * 
 * Muestra la pantalla de base.
 * 
 */
public class BaseScreen extends Canvas {

    protected Font font;

    private String title;

    protected Command backCommand;

    private int textColor;

    private int titleBarHeight;

    protected int backgroundColor;

    protected int contentY = 0;

    protected Displayable previousDisplayable;

    public BaseScreen(final String title,
            final Displayable previousDisplayable) {

        this.previousDisplayable = previousDisplayable;
        // With a null previous screen, backCommand stays null and no back command appears on the
        // screen.
        if (previousDisplayable != null) {
            this.backCommand = new Command("Volver", Command.BACK, 1);
            this.addCommand(this.backCommand);
        }

        this.title = title;

        // Obtiene parametro de color y fuente:
        this.textColor = Config.getTextColor();
        this.backgroundColor = Config.getBackgroundColor();

        this.font = Font
                .getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
                        Font.SIZE_SMALL);
        // The bar reserves the font height plus 15 px. Only height minus 5 is filled, which leaves a
        // 5 px gap above the content.
        this.titleBarHeight = this.font.getHeight() + 15;

    }

    protected void paint(final Graphics g) {
        // Dibuja imagen:
        int top = 0;
        // Pone fondo blanco
        g.setColor(255, 255, 255);
        g.fillRect(0, top, this.getWidth(), this.getHeight());

        Image logo = AppNavigator.getInstance().getLogo();
        g.drawImage(logo, this.getWidth() / 2, top,
                Graphics.TOP | Graphics.HCENTER);
        // The title bar starts 3 px below the logo; a 40 px logo puts the bar top at y 43.
        top += (3 + logo.getHeight());

        // Dibuja titulo:
        g.setColor(this.backgroundColor);
        g.fillRect(0, top, this.getWidth(), this.titleBarHeight - 5);
        g.setColor(this.textColor);
        g.setFont(this.font);
        // Centers the title inside the filled part of the bar. With a 12 px font the bar is 27 px
        // and 22 px of it are filled, so the text starts (22 - 12) / 2 = 5 px into it.
        g.drawString(this.title, this.getWidth() / 2, top
                + (this.titleBarHeight - 5 - this.font.getHeight()) / 2,
                Graphics.TOP | Graphics.HCENTER);
        // contentY is assigned afresh on every paint, so subclasses that advance it do not
        // accumulate offsets across repaints.
        this.contentY = top + this.titleBarHeight;
    }
}
