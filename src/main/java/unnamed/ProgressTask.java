/*
 * Timer task that recomputes the current time-based code and its progress within the period, then
 * pushes both to the view.
 */
package unnamed;

import java.util.Date;
import java.util.TimerTask;

public final class ProgressTask extends TimerTask
{
	private TokenView	listener	= null;
	private Coupon			coupon		= null;
	private long			startTime	= 0;
	private int				length	= 0;
	private double			periodMillis = 0;
	
	public ProgressTask(Coupon coupon, 
			long startTime, int length, int period, TokenView listener)
	{
		this.coupon = coupon;
		this.startTime = startTime;
		this.listener = listener;
		this.length = length;
		this.periodMillis = period*1000.0;
	}
	
	public final void run()
	{
		long now = new Date().getTime();
		// With a 30 s period and 75 s elapsed this is 2.5, so the code uses counter 2 and progress
		// is 50 * 98 / 100 = 49.
		double period = (now - this.startTime) / this.periodMillis;
		double aux = (int)(period);
		double percentage = period - aux;
		percentage = Math.floor((percentage * 100) + 0.5); //round
		int intPercentage = (int)percentage;
		int progress = (intPercentage * 98) / 100;
		
		String otp = Hotp.generateOtp(coupon.getSeed().getBytes(), (long)aux, this.length);
		// Inserts a space after half the length, so 123456 shows as 123 456.
		String show = new StringBuffer(otp.substring(0, this.length/2)).append(" ").append(otp.substring(this.length/2, otp.length())).toString();
		listener.setProgress(progress);
		listener.setCode(show);
		listener.onDone();
	}
}
