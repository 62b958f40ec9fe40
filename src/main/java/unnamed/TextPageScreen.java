/*
 * Scrollable text page. Subclasses set textView, either in init, which this constructor calls, or
 * after super returns; paint requires it to be non-null. UP and DOWN move textView.firstLine and
 * then repaint.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public abstract class TextPageScreen extends BaseScreen {

    protected Command actionCommand;

    protected TextWrapper textView;

    public TextPageScreen(final String title,
            final Displayable previousDisplayable) {
        super(title, previousDisplayable);
        this.init();
    }

    protected void init() {
    }

    protected void paint(final Graphics g) {
        super.paint(g);

        g.setColor(0x00000000);
        this.textView.draw(g, 3, this.contentY, Graphics.TOP | Graphics.LEFT);
    }

    public void keyPressed(final int keyCode) {
        // Pasa a accion tradicional
        final int gameAction = this.getGameAction(keyCode);
        switch (gameAction) {
            case UP:
                if (this.textView.firstLine != 0) {
                    this.textView.firstLine--;
                }
                break;
            case DOWN:
                // firstLine can reach lines.size(), one past the last index, and at that point
                // draw shows no lines.
                if (this.textView.firstLine < this.textView.lines.size()) {
                    this.textView.firstLine++;
                }
                break;
        }
        // Repinta
        this.repaint();
    }
}
