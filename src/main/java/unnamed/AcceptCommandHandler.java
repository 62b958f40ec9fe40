/*
 * Supplies one OK command labeled Aceptar to a screen and, when that command fires, casts the
 * screen object to ActivationCheck and asks it to validate.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class AcceptCommandHandler implements ScreenNavigator {

    private Command acceptCommand;

    /**
     * addCommands must run first, or acceptCommand is null. screen must be an ActivationCheck.
     */
    public final void handleCommand(final javax.microedition.lcdui.Command c,
            final Object screen) {
        // Commands are matched by identity, so only the instance made by the latest addCommands
        // call triggers validation.
        if (c == this.acceptCommand) {
            ((ActivationCheck) screen).validate();
        }
    }

    public final void addCommands(
            final javax.microedition.lcdui.Displayable displayable) {
        this.acceptCommand = new Command("Aceptar",
                Command.OK, 1);
        displayable.addCommand(this.acceptCommand);
    }
}
