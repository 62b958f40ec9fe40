/*
 * Turns a block Cipher into a counter-mode stream. initialize takes the IV and key from a
 * ParametersWithIV, sets up the wrapped cipher and loads the counter. Each process call encrypts
 * the counter into a keystream block, XORs that block with one block of input, then steps the
 * counter. reset rewinds the counter to the IV, so the same stream can be produced again.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ParametersWithIV;

//Counter mode (CTR) over the wrapped cipher: the same call encrypts and decrypts.
public final class CtrEngine implements Cipher, StreamEngine
{
	private Cipher	cipher;
	private byte[]	iv;
	private byte[]	counter;
	private byte[]	stream;

	public CtrEngine(Cipher cipher)
	{
		this.cipher = cipher;
		iv = new byte[cipher.getBlockSize()];
		counter = new byte[iv.length];
		stream = new byte[iv.length];
	}

	public final void initialize(boolean forEncryption, CipherParameters params)
	{
		ParametersWithIV ivParams = (ParametersWithIV)params;
		// BufferedCipher.copyOf sizes the IV to the block length that counter was allocated with.
		iv = BufferedCipher.copyOf(ivParams.getIV(), counter.length);
		// The wrapped cipher is always set to encrypt, whatever forEncryption says, because CTR
		// decrypts by encrypting the counter too.
		cipher.initialize(true, ivParams.getParameters());
		reset();
	}

	public final String getAlgorithm()
	{
		return cipher.getAlgorithm() + "/SIC";
	}

	public final int getBlockSize()
	{
		return cipher.getBlockSize();
	}

	public final int process(byte[] in, int inOff, byte[] out, int outOff)
	{
		// Always a full block: the caller must supply a whole block of input and room for a whole
		// block of output.
		cipher.process(counter, 0, stream, 0);
		// For example, a counter whose last two bytes are 00 FF becomes 01 00 after this call,
		// because the carry stops at the first byte that does not wrap to zero.
		for (int i = 0; i < stream.length; i++)
			out[outOff + i] = (byte)(in[inOff + i] ^ stream[i]);
		//Adds one to the counter block, a big-endian number.
		for (int i = counter.length - 1; i >= 0 && ++counter[i] == 0; i--)
			;
		return stream.length;
	}

	public final void reset()
	{
		System.arraycopy(iv, 0, counter, 0, counter.length);
	}
}
