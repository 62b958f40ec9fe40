/*
 * Timer task that either shows the screen numbered state or rebuilds the session from the stored
 * coupon.
 */
package unnamed;

import java.io.IOException;
import java.util.TimerTask;

import javax.microedition.rms.RecordStoreException;

import org.vu.AppNavigator;

public final class SyncCheckTask extends TimerTask
{
	private int state;
	
	public SyncCheckTask(int state)
	{
		this.state = state;
	}
	
	public final void run()
	{
		RecordSettings localCache = new RecordSettings();
		try
		{
			// A set flag or no stored coupon skips the refresh; a storage or network error also
			// falls back to that screen.
			if(localCache.isFlagSet() || localCache.isCouponBlank())
			{
				AppNavigator.getInstance().showScreen(this.state);
			}else
			{
				BufferedCipher.refreshSession();
			}

		}catch (RecordStoreException e)
		{
			e.printStackTrace();				
			AppNavigator.getInstance().showScreen(this.state);
		}catch (IOException e)
		{
			e.printStackTrace();
			AppNavigator.getInstance().showScreen(this.state);
		}
	}
	
}
