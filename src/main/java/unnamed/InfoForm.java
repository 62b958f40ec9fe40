/*
 * Form that shows an optional centered icon above a centered body text. Back returns to
 * previousScreen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

import org.vu.AppNavigator;

public final class InfoForm extends BaseForm implements CommandListener {

    public InfoForm(final String title, final String body, final Image icon,
            final Displayable previousDisplayable) {
        super(title, previousDisplayable);

        // A null icon skips the ImageItem entirely. The newline-before and newline-after flags
        // keep the icon on its own row.
        if (icon != null) {
            final ImageItem iconItem = new ImageItem(null, icon,
                    ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_BEFORE
                            | ImageItem.LAYOUT_NEWLINE_AFTER,
                    "");
            this.append(iconItem);
        }

        // An empty label leaves only the body text visible.
        final StringItem stringItem = new StringItem("", body);
        stringItem.setLayout(Item.LAYOUT_CENTER);
        this.append(stringItem);

        this.setCommandListener(this);
    }

    public final void commandAction(final Command c, final Displayable d) {
        // Only back is handled in this listener, so any other command added to this form has no
        // effect here.
        if (c == this.backCommand) {
            AppNavigator.getInstance().show(this.previousScreen);
        }
    }
}
