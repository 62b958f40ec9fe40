/*
 * Block-cipher style contract using Bouncy Castle parameters, with direction setup, block
 * processing at given offsets, and reset.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public interface Cipher {

    public void initialize(boolean forEncryption,
            CipherParameters requestedParameters);

    public String getAlgorithm();

    public int getBlockSize();

    public int process(byte[] in, int inOff, byte[] out, int outOff);

    public void reset();

}
