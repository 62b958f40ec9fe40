/*
 * Abstract scrolling list drawn below the base screen's title bar. Subclasses fill items, and
 * entries if needed, in init, and act on selectedIndex in select. keyPressed moves the selection
 * and visibleRow, the highlighted row within the view, or sets a pending scroll flag. The next
 * paint applies that flag by shifting firstIndex, draws items from firstIndex on, and overlays the
 * highlight. visibleCount is recomputed on each paint, so keyPressed works with the value from the
 * previous paint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 
 * Pantalla con lista de items
 * 
 */
public abstract class ListScreen extends BaseScreen {

    protected String[] items;

    // Selected item index
    protected int selectedIndex = 0;

    /**
     * Row of the highlight within the visible window, counted from 0 at the top row.
     */
    private int visibleRow = 0;

    private int selectedTextColor = 0x00FFFFFF;

    // which number of the items we should start drawing
    private int firstIndex = 0;

    private int visibleCount = 0;

    // list view parameters:
    private Font listFont = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);

    private int padding = 0;

    private int highlightColor = Config.getHighlightColor();

    private boolean scrollUpPending = false;

    private boolean scrollDownPending = false;

    protected Vector entries = new Vector();

    /**
     * init runs from here, after this class's field initializers but before subclass constructors
     * and subclass field initializers.
     */
    public ListScreen(final String title,
            final Displayable previousDisplayable) {
        super(title, previousDisplayable);
        this.init();
    }

    protected abstract void init();

    protected abstract void select();

    protected void paint(final Graphics g) {
        super.paint(g);

        // Recalcula items visibles
        final int viewWidth = this.getWidth();
        final int viewHeight = this.getHeight();
        // Row pitch uses the base screen font height plus 5 px, even though the rows are drawn
        // with listFont.
        int viewLogicHeight = this.font.getHeight() + 5;

        // Finds the smallest n with n * rowHeight at least the remaining height, so a partial last
        // row counts. With 100 px left and 17 px rows: 5 * 17 = 85 < 100, so the loop goes on, 6 *
        // 17 = 102 stops it, and visibleCount is 6.
        int visFromIndex = 0;
        int remainingHeight = viewHeight - this.contentY;
        while (remainingHeight > visFromIndex * viewLogicHeight) {
            visFromIndex++;
        }
        this.visibleCount = visFromIndex;

        // Texto de la lista en negro
        g.setColor(0x00000000);
        g.setFont(this.font);

        // Ver si hay que scrollear el dibujo
        if (this.scrollDownPending
                && (this.visibleCount - 1) == this.visibleRow) {
            this.firstIndex++;
        }

        if (this.scrollUpPending && this.visibleRow == 0) {
            this.firstIndex--;
        }
        // Both flags are cleared so that a repaint without a key press does not scroll again.
        this.scrollDownPending = false;
        this.scrollUpPending = false;

        g.setFont(this.listFont);
        // Every item from firstIndex on is drawn; rows below the canvas bottom fall outside the
        // drawable area.
        for (int i = this.firstIndex; i < this.items.length; i++) {
            g.drawString(this.items[i], 1 + 4,
                    this.contentY + (i - this.firstIndex) * viewLogicHeight
                            - 2, Graphics.LEFT | Graphics.TOP);
        }
        // Resalta item selecionado
        g.setColor(this.highlightColor);
        // The highlight goes on row visibleRow, then the selected item is redrawn over it in
        // white. This relies on visibleRow and selectedIndex - firstIndex naming the same row.
        g.fillRoundRect(2, this.contentY + this.visibleRow * viewLogicHeight
                - 3, viewWidth - 2, viewLogicHeight, 3, 3);
        // texto selecionado
        g.setColor(this.selectedTextColor);
        g.drawString(this.items[this.selectedIndex], 1 + 4,
                this.contentY + this.visibleRow * viewLogicHeight - 2,
                Graphics.LEFT | Graphics.TOP);
    }

    /**
     * UP and DOWN move the selection, and LEFT and FIRE call select. Any other key changes nothing
     * but still causes a repaint.
     */
    public void keyPressed(final int keyCode) {
        this.scrollDownPending = false;
        this.scrollUpPending = false;
        // Pasa a accion tradicional
        final int gameAction = this.getGameAction(keyCode);
        switch (gameAction) {
            case UP:
                if (this.selectedIndex > 0) {
                    this.selectedIndex--;
                    // hay que hacer scroll o no...
                    if (this.visibleRow == 0) {
                        // On the top row the selection moves up, but the view itself shifts only
                        // on the next paint.
                        this.scrollUpPending = true;
                    } else {
                        this.visibleRow--;
                    }
                } else {
                    this.scrollUpPending = false;
                }
                break;
            case DOWN:
                if (this.selectedIndex < this.items.length - 1) {
                    this.selectedIndex++;
                    if (this.visibleRow < this.visibleCount - 1) {
                        this.visibleRow++;
                    } else {
                        // hay que hacer scroll
                        this.scrollDownPending = true;
                    }
                } else {
                    this.scrollDownPending = false;
                }
                break;
            case LEFT:
            case FIRE:
                this.select();
                break;
        }
        // contentY is reset here, but BaseScreen.paint assigns it again before anything reads it.
        this.contentY = 0;
        this.repaint();
    }

}
