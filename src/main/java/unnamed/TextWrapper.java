/*
 * Breaks text into lines that fit maxWidth for a font and draws them from firstLine, one font
 * height apart. Wrapping happens once, in the constructor. TextPageScreen scrolls by reading lines
 * and changing firstLine directly, which is why both are package-visible.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextWrapper {
    Vector lines;

    int firstLine = 0;

    private Font font;

    private int maxWidth;

    public TextWrapper(final String text, final Font font, final int maxWidth) {
        this.font = font;
        this.maxWidth = maxWidth;
        this.lines = this.wrap(text);
    }

    private Vector wrap(final String text) {
        final Vector lines = new Vector();
        // null yields no lines. An empty string yields one empty line, because lastIndex starts at
        // -1, which equals length - 1.
        if (text == null) {
            return lines;
        }

        boolean moreText = true;
        int nextIndex = 0;
        int lastIndex = 0;
        int lastPipe = -1;
        int lastSpace = -1;
        int width = 0;
        boolean dropAll = false;
        while (moreText) {
            // Avanza palabra por palabra hasta pasarse del ancho, llegar a un
            // salto de linea o al final del texto
            do {
                // Commits the boundary found in the previous pass: the newline when one came
                // before the next space, otherwise that space. Lines keep this boundary character.
                lastIndex = (dropAll) ? lastPipe : lastSpace;
                if (lastIndex == text.length() - 1) {
                    moreText = false;
                    break;
                }
                // A newline found before the next space ends the line at that newline without
                // measuring, and the next newline is looked up for the following line.
                if (dropAll) {
                    lastPipe = text.indexOf('\n', lastIndex + 1);
                    dropAll = (lastPipe < lastSpace && lastPipe != -1);
                    break;
                }
                lastPipe = text.indexOf('\n', lastIndex + 1);
                lastSpace = text.indexOf(' ', lastIndex + 1);
                // With no space left, the last character of the text serves as the final word
                // boundary.
                if (lastSpace == -1) {
                    lastSpace = text.length() - 1;
                }

                dropAll = (lastPipe < lastSpace && lastPipe != -1);

                // Measures from the line start up to the next boundary. Once that exceeds
                // maxWidth, the loop exits and the line ends at the previous boundary. For "ab cd
                // ef", if "ab cd" fits but the run past it does not, the lines are "ab cd " and
                // "ef".
                width = this.font.substringWidth(text, nextIndex, lastSpace
                        - nextIndex);
            } while (width <= this.maxWidth);
            lines.addElement(text.substring(nextIndex, lastIndex + 1));
            nextIndex = lastIndex + 1;
        }
        return lines;
    }

    /**
     * The return value counts all lines, not just those from firstLine.
     */
    public int draw(final Graphics g, final int x, final int y,
            final int anchor) {
        g.setFont(this.font);
        for (int i = this.firstLine; i < this.lines.size(); i++) {
            // Rows are placed relative to firstLine, so the first shown line sits at y.
            final int yPos = y + (i - this.firstLine) * this.font.getHeight();
            g.drawString((String) this.lines.elementAt(i), x, yPos, anchor);
        }
        return y + this.lines.size() * this.font.getHeight();
    }
}
