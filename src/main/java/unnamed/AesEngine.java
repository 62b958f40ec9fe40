/*
 * Adapts a Bouncy Castle AES block engine to the Cipher interface, and each method passes straight
 * to that engine. Because it is a Cipher, CtrEngine can wrap it to run AES in counter mode.
 */
package unnamed;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.AESEngine;

public final class AesEngine implements Cipher
{
	private BlockCipher engine = AESEngine.newInstance();

	public final void initialize(boolean forEncryption, CipherParameters params)
	{
		engine.init(forEncryption, params);
	}

	public final String getAlgorithm()
	{
		return engine.getAlgorithmName();
	}

	public final int getBlockSize()
	{
		return engine.getBlockSize();
	}

	public final int process(byte[] in, int inOff, byte[] out, int outOff)
	{
		return engine.processBlock(in, inOff, out, outOff);
	}

	public final void reset()
	{
		engine.reset();
	}
}
