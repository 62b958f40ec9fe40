/*
 * Holds a private copy of key bytes and hands out a fresh copy on each read.
 */
package unnamed;

public final class AesKey
{
	private byte[] data = null;
	
	public AesKey(byte[] data, int offset, int length, String algorithm)
	{
		this.data = new byte[length];
		System.arraycopy(data, offset, this.data, 0, length);
	}
	
	public final byte[] getBytes()
	{
		return BufferedCipher.copyBytes(data);
	}
}
