package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStoreException;

import org.vu.AppController;

public final class ManualSyncTask implements Runnable
{
	private Displayable displayable;

	public ManualSyncTask(Displayable displayable)
	{
		this.displayable = displayable;
	}

	public final void run()
	{
		AppController.getInstance().showWaitScreen();
		SyncState sync_state = BufferedCipher.fetchManualTimeSync();

		if (sync_state.isDirty())
		{
			RecordSettings localCache = new RecordSettings();
			try
			{
				localCache.setTimestamp(sync_state.getTimestamp());
				localCache.setCount(sync_state.getRetryCount());

				AppController.getInstance().setSyncState(sync_state);

			} catch (RecordStoreException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			AppController.getInstance().showAlert("Sincronización Manual", "Operación exitosa", displayable);
		}else
		{
			AppController.getInstance().showAlert("Sincronización Manual", "Esta operación requiere Internet", displayable);
		}
	}

}
