/*
 * Activates or re-checks a coupon on a background thread, then shows either a screen or an alert.
 * A coupon that is not yet active fetches the url. The response counts as failed if it contains an
 * "Error#", "URL Incorrecta" or "Expired Coupon" marker; otherwise the coupon address is read from
 * the JSON array inside the first parentheses. Online runs then check the key through
 * BufferedCipher.verifyCode, while offline runs simply enable the coupon. An enabled coupon is
 * saved and screen mode is shown; any exception ends in a generic error alert.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;

import org.json.JSONArray;
import org.json.JSONException;
import org.vu.AppNavigator;

public final class ActivationTask implements Runnable
{
	private String url;
	private Coupon coupon;
	private Displayable displayable;
	private boolean online;
	/**
	 * Screen number passed to AppNavigator.showScreen once the coupon ends up enabled.
	 */
	private int mode = -1;

	public ActivationTask(String url, Coupon coupon, boolean online, int mode, Displayable displayable)
	{
		this.url = url;
		this.coupon = coupon;
		this.displayable = displayable;
		this.online = online;
		this.mode = mode;
	}

	public final void run()
	{
		try
		{
			AppNavigator.getInstance().showWaitScreen();
			// Stays empty when the coupon is already active, so none of the marker checks below
			// can match and the JSON step is skipped.
			String data = "";
			boolean error = false;
			if (!coupon.isActive())
			{
				data = HttpFetcher.fetch(url);
				int error_k = data.indexOf("Error#");
				if (error_k != -1)
				{
					error = true;
				}
			}
			boolean couponError;
			boolean expired;
			
			int begindex = data.indexOf('(');
			int endindex = data.indexOf(')');

			// True when the marker is absent, so the disabling test below negates it.
			couponError = (data.indexOf("URL Incorrecta") == -1);
			expired = (data.indexOf("Expired Coupon") != -1);
			
			if (!coupon.isActive() && (!couponError || error || expired))
			{
				coupon.setEnabled(false);
				
			}else
			{
				if (!coupon.isActive())
				{
					// With both parentheses, a reply such as cb(["abc"]) is cut to ["abc"] and the
					// address becomes abc; without them the whole reply is parsed as JSON.
					if (begindex != -1 && endindex != -1)
					{
						data = data.substring(begindex + 1, endindex);
					}

					JSONArray param = new JSONArray(data);
					coupon.setAddress(param.getString(0));
					coupon.activate(true);
				}

				if (online)
				{
					AppNavigator.getInstance().setSession(coupon);
					BufferedCipher.verifyCode(coupon);
				}else
				{
					coupon.setEnabled(true);
				}
			}
			
			// Checked in this order: error and expired can only be set after a fetch, and a coupon
			// that is active but not enabled here has failed online key verification, so it goes
			// to the failed-attempt counter.
			if (coupon.getEnabled())
			{
				BufferedCipher.saveCoupon(coupon);
				AppNavigator.getInstance().showScreen(mode);
			}else if (error)
			{
				AppNavigator.getInstance().showAlert("Atenci\u00f3n", new StringBuffer("Esta operación requiere Internet.").append(data).toString(), displayable);
			}else if (coupon.isActive())
			{
				BufferedCipher.handleWrongKey(coupon, displayable);
			}else if (expired)
			{
				AppNavigator.getInstance().showAlert("Atenci\u00f3n", "Cupón expirado.", displayable);
			}else
			{
				AppNavigator.getInstance().showAlert("Atenci\u00f3n", "Código de Asociación incorrecto", displayable);
			}
		}catch (IOException e)
		{
			e.printStackTrace();
			AppNavigator.getInstance().showAlert("Atenci\u00f3n", "Error", displayable);

		}catch (JSONException e)
		{
			e.printStackTrace();
			AppNavigator.getInstance().showAlert("Atenci\u00f3n", "Error", displayable);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			AppNavigator.getInstance().showAlert("Atenci\u00f3n", "Error", displayable);
		}

	}

}
