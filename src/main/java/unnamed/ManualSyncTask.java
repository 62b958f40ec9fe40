/*
 * Runs a manual time sync with the server on a background thread and reports the result as an
 * alert over the given screen. A dirty state means the server answered: its offset and
 * starts-per-sync count are stored and handed to AppNavigator. Any other result is reported as
 * needing Internet.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStoreException;

import org.vu.AppNavigator;

public final class ManualSyncTask implements Runnable
{
	private Displayable displayable;

	public ManualSyncTask(Displayable displayable)
	{
		this.displayable = displayable;
	}

	public final void run()
	{
		AppNavigator.getInstance().showWaitScreen();
		SyncState sync_state = BufferedCipher.fetchManualTimeSync();

		if (sync_state.isDirty())
		{
			RecordSettings localCache = new RecordSettings();
			try
			{
				// The starts-since-sync counter is left as stored.
				localCache.setTimestamp(sync_state.getTimestamp());
				localCache.setStartsPerSync(sync_state.getStartsPerSync());

				AppNavigator.getInstance().setSyncState(sync_state);
				AppNavigator.getInstance().showAlert("Sincronización Manual", "Operación exitosa", displayable);
			} catch (RecordStoreException e)
			{
				e.printStackTrace();
				AppNavigator.getInstance().showAlert("Sincronización Manual", "Error", displayable);
			} catch (IOException e)
			{
				e.printStackTrace();
				AppNavigator.getInstance().showAlert("Sincronización Manual", "Error", displayable);
			}
		}else
		{
			AppNavigator.getInstance().showAlert("Sincronización Manual", "Esta operación requiere Internet", displayable);
		}
	}

}
