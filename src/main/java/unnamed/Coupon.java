package unnamed;

//The coupon: address is the encrypted coupon as the server sends it, key the key typed, note the
//OTP type.
public final class Coupon
{
	/**
	 * A plain holder: nothing here checks or derives a value; the strings start null, the counter
	 * 0 and the flags false.
	 */
	private String	address;
	private String	key;
	private String	note;
	private String	seed;
	private int		counter;
	private boolean	enabled;
	private boolean	active;

	public final String getAddress()
	{
		return address;
	}

	public final void setAddress(String address)
	{
		this.address = address;
	}

	public final String getKey()
	{
		return key;
	}

	public final void setKey(String key)
	{
		this.key = key;
	}

	public final String getNote()
	{
		return note;
	}

	public final void setNote(String note)
	{
		this.note = note;
	}

	public final String getSeed()
	{
		return seed;
	}

	public final void setSeed(String seed)
	{
		this.seed = seed;
	}

	public final int getCounter()
	{
		return counter;
	}

	public final void setCounter(int counter)
	{
		this.counter = counter;
	}

	public final boolean getEnabled()
	{
		return enabled;
	}

	public final void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	//Set once the coupon has been fetched from the server.
	public final void activate(boolean active)
	{
		// activate(false) clears the flag as well.
		this.active = active;
	}

	public final boolean isActive()
	{
		return active;
	}
}
