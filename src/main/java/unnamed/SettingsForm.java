/*
 * Offers two options. Activación opens navigator screen 3, and Sincronización starts a
 * ManualSyncTask for this form on a new thread. Back returns to the parent screen.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import org.vu.AppNavigator;

public final class SettingsForm extends BaseForm implements CommandListener {

    private ChoiceGroup settingsChoice = null;
    private Command acceptCommand = new Command("Aceptar", Command.OK, 1);

    public SettingsForm(final Displayable parent) {
        super("Configuración", parent);

        addCommand(acceptCommand);
        setCommandListener(this);

        settingsChoice = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE);
        append(settingsChoice);

        // Append order fixes the indices that the switch in commandAction tests: Activación is 0
        // and Sincronización is 1.
        settingsChoice.append("Activación", null);
        settingsChoice.append("Sincronización", null);
    }

    public final void commandAction(final Command cmd, final Displayable disp) {
        if (cmd == acceptCommand) {
            switch (settingsChoice.getSelectedIndex()) {
            case 0:
                AppNavigator.getInstance().showScreen(3, true);
                break;
            case 1:
                ManualSyncTask manualSyncTask = new ManualSyncTask(this);
                // The sync runs on its own thread, so commandAction returns without waiting for
                // it.
                Thread worker = new Thread(manualSyncTask);
                worker.start();
                break;

            }
        }

        // backCommand is null when there is no parent, and this branch then never matches.
        if (cmd == backCommand) {
            AppNavigator.getInstance().show(previousScreen);
        }

    }

}
