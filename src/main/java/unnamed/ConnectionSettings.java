package unnamed;

//The coupon: address is the encrypted coupon, label the key typed, note the OTP type,
//password the seed, port the counter.
public final class ConnectionSettings
{
	private String	address;
	private String	label;
	private String	note;
	private String	password;
	private int		port;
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

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	public final String getNote()
	{
		return note;
	}

	public final void setNote(String note)
	{
		this.note = note;
	}

	public final String getPassword()
	{
		return password;
	}

	public final void setPassword(String password)
	{
		this.password = password;
	}

	public final int getPort()
	{
		return port;
	}

	public final void setPort(int port)
	{
		this.port = port;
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
		this.active = active;
	}

	public final boolean isActive()
	{
		return active;
	}
}
