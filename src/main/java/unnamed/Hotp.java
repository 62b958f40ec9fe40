/*
 * Computes one HOTP code from a secret key, a counter and a number of digits.
 */
package unnamed;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

public final class Hotp
{
	//RFC 4226 HOTP: HMAC-SHA1 of the counter, dynamic truncation, zero-padded to digits.
	public static String generateOtp(byte[] secret, long counter, int digits)
	{
		HMac hmac = new HMac(new SHA1Digest());
		hmac.init(new KeyParameter(secret));
		// The counter goes into the MAC as 8 bytes, most significant byte first.
		for (int i = 7; i >= 0; i--)
			hmac.update((byte)(counter >>> (i << 3)));
		byte[] hash = new byte[hmac.getMacSize()];
		hmac.doFinal(hash, 0);

		// The low nibble gives an offset from 0 to 15, so offset + 3 is at most 18 and stays
		// inside SHA-1's 20-byte MAC.
		int offset = hash[hash.length - 1] & 0xF;
		// Masking the top bit leaves a non-negative 31-bit value.
		int binary = ((hash[offset] & 0x7F) << 24) | ((hash[offset + 1] & 0xFF) << 16)
						| ((hash[offset + 2] & 0xFF) << 8) | (hash[offset + 3] & 0xFF);
		long modulus = 1;
		for (int i = 0; i < digits; i++)
			modulus *= 10;
		// With 6 digits the modulus is 1000000. A remainder of 1234 is padded to "001234"; counter
		// 0 with the test secret gives "755224".
		StringBuffer otp = new StringBuffer(String.valueOf(binary % modulus));
		while (otp.length() < digits)
			otp.insert(0, '0');
		return otp.toString();
	}
}
