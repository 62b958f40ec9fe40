package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * Adds a set of commands to a screen and handles them when the screen hands them on.
 */
public interface ScreenNavigator {

    void addCommands(Displayable displayable);

    /**
     * screen may be null; TokenDisplayForm passes null.
     */
    void handleCommand(Command c, Object screen);
}
