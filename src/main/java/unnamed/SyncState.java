/*
 * Holds plain fields, each with a getter and a setter and no logic between them. AppNavigator
 * keeps one instance, read and replaced through getSyncState and setSyncState.
 */
package unnamed;

//Clock offset from the server and the automatic resync counters.
public final class SyncState
{
	private long	timestamp;
	private int		startsPerSync;
	private int		startsSinceSync;
	/**
	 * Only stored here; what marks the state as dirty is up to the callers.
	 */
	private boolean	dirty;

	public final long getTimestamp()
	{
		return timestamp;
	}

	public final void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public final int getStartsPerSync()
	{
		return startsPerSync;
	}

	public final void setStartsPerSync(int startsPerSync)
	{
		this.startsPerSync = startsPerSync;
	}

	public final int getStartsSinceSync()
	{
		return startsSinceSync;
	}

	public final void setStartsSinceSync(int startsSinceSync)
	{
		this.startsSinceSync = startsSinceSync;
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
