/*
 * Stores a copy of a byte slice and returns a new copy on every read.
 */
package unnamed;

public final class KeyBytes
{
	private byte[] data;
	
	public KeyBytes(byte[] data, int offset, int length)
	{
		this.data = new byte[length];
		System.arraycopy(data, offset, this.data, 0, length);
	}
	
	public final byte[] getBytes()
	{
		return BufferedCipher.copyBytes(data);		
	}
}
