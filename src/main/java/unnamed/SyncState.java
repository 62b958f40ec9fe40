package unnamed;

//Clock offset from the server and the automatic resync counters.
public final class SyncState
{
	private long	timestamp;
	private int		retryCount;
	private int		maxRetries;
	private boolean	dirty;

	public final long getTimestamp()
	{
		return timestamp;
	}

	public final void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public final int getRetryCount()
	{
		return retryCount;
	}

	public final void setRetryCount(int retryCount)
	{
		this.retryCount = retryCount;
	}

	public final int getMaxRetries()
	{
		return maxRetries;
	}

	public final void setMaxRetries(int maxRetries)
	{
		this.maxRetries = maxRetries;
	}

	public final boolean isDirty()
	{
		return dirty;
	}

	public final void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}
}
