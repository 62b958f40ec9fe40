package unnamed;

import java.io.IOException;
import java.io.InputStream;

//CRC-32 (zip polynomial) of the bytes read so far.
public final class Crc32
{
	private InputStream	in;
	private int			crc	= 0xFFFFFFFF;

	public Crc32(InputStream in)
	{
		this.in = in;
	}

	//Reads one byte and folds it into the CRC.
	public final void update() throws IOException
	{
		// At the end of the stream read() gives -1, which the mask folds in as 0xFF, so callers
		// must count the bytes themselves.
		crc ^= in.read() & 0xFF;
		// -(crc & 1) is all ones only when the low bit is set, so the polynomial is XORed in only
		// then.
		for (int i = 0; i < 8; i++)
			crc = (crc >>> 1) ^ (0xEDB88320 & -(crc & 1));
	}

	public final int getValue()
	{
		// The final inversion does not change the running state.
		return ~crc;
	}
}
