/*
 * Two-item settings list. The first item asks AppNavigator for screen 3. The second runs a
 * ManualSyncTask on a new thread, which keeps the sync off the thread that delivered the key or
 * command.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.vu.AppNavigator;

/**
 * Pantalla de configuración
 * 
 * 
 */
public final class SettingsScreen extends ListScreen implements CommandListener {
    private Command okCommand;

    public SettingsScreen(final Displayable previousDisplayable) {
        super("Configuración", previousDisplayable);
    }

    protected final void select() {
        if (this.selectedIndex == 0) {
            AppNavigator.getInstance().showScreen(
                    3, true);

        } else if (this.selectedIndex == 1) {
            // Each selection of this item creates and starts its own thread.
            final ManualSyncTask manualSyncTask = new ManualSyncTask(this);
            final Thread syncThread = new Thread(manualSyncTask);
            syncThread.start();
        }
    }

    protected final void init() {
        // Set while the ListScreen constructor runs; the value survives because okCommand has no
        // initializer in this class.
        this.okCommand = new Command("Aceptar",
                Command.OK, 1);
        this.addCommand(this.okCommand);

        this.setCommandListener(this);

        // The order of items fixes the indexes that select tests.
        this.items = new String[2];
        this.items[0] = "Activación";
        this.items[1] = "Sincronización";

    }

    public final void commandAction(final javax.microedition.lcdui.Command c,
            final javax.microedition.lcdui.Displayable d) {
        if (c == this.okCommand) {
            this.select();
        }
        if (c == this.backCommand) {
            AppNavigator.getInstance().show(this.previousDisplayable);
        }
    }
}
