/*
 * Navigator that adds exit (Salir), Config. and Ayuda commands to a screen and maps them to
 * AppNavigator calls: exit for Salir, and showScreen with a true flag for the other two, screen 5
 * for Config. and screen 1 for Ayuda.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.vu.AppNavigator;

public final class MainMenuHandler implements ScreenNavigator {

    private Command exitCommand;

    private Command helpCommand;

    private Command configCommand;

    /**
     * Matching is by identity against the commands made by the latest addCommands call, so
     * addCommands must run first.
     */
    public final void handleCommand(final Command c,
            final Object screen) {
        if (c == this.exitCommand) {
            AppNavigator.getInstance().exit();
        }
        if (c == this.helpCommand) {
            AppNavigator.getInstance().showScreen(1, true);
        }
        if (c == this.configCommand) {
            AppNavigator.getInstance().showScreen(
                    5, true);
        }
    }

    public final void addCommands(final Displayable displayable) {
        this.exitCommand = new Command("Salir", Command.BACK, 1);
        displayable.addCommand(this.exitCommand);

        this.configCommand = new Command("Config.", Command.OK,
                1);
        displayable.addCommand(this.configCommand);

        this.helpCommand = new Command("Ayuda", Command.OK, 1);
        displayable.addCommand(this.helpCommand);

    }
}
