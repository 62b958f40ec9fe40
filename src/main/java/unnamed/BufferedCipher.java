/*
 * Buffers input into whole blocks for an underlying engine. Static helpers handle the coupon's
 * encryption, key checks, stored session, server time sync, XML content lookup and image scaling.
 * An encrypted string is Base64 of an 8-byte salt followed by ciphertext; the key comes from
 * deriveKey, and the salt zero-padded to 16 bytes is the IV. The static app reference must be set
 * through setApp before refreshSession or saveCoupon run. Stored state lives in RecordSettings:
 * the coupon address, key, failed-attempt count and, for TOTP, the time offset and the counters
 * that decide when to sync again.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStoreException;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.OutputLengthException;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.kxml2.io.KXmlParser;
import org.vu.AppNavigator;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BufferedCipher
{
	/**
	 * Holds a partial block; bufOff is how many of its bytes are filled, and it stays below the
	 * buffer length between calls.
	 */
	protected byte[]			buffer;
	protected int				bufOff;
	protected boolean			forEncryption;
	protected Cipher			engine;
	/**
	 * When true, doFinal accepts a partial final block instead of throwing.
	 */
	private boolean				padded;
	private boolean				pgp;
	/**
	 * Shared navigator set by setApp; refreshSession and saveCoupon use it directly.
	 */
	private static AppNavigator	app;

	protected BufferedCipher()
	{

	}

	public BufferedCipher(Cipher cipher)
	{
		engine = cipher;
		buffer = new byte[engine.getBlockSize()];
		bufOff = 0;
		String name = engine.getAlgorithm();
		// idx is 0 when the algorithm name has no slash, which makes both mode checks false; a
		// name such as X/PGP sets both pgp and padded.
		int idx = name.indexOf('/') + 1;
		pgp = (idx > 0 && name.startsWith("PGP", idx));
		padded = (pgp || (engine instanceof StreamEngine)) ? true : (idx > 0 && name
						.startsWith("OpenPGP", idx));
	}

	public final Cipher getEngine()
	{
		return engine;
	}

	public void init(boolean forEncryption, CipherParameters params)
	{
		this.forEncryption = forEncryption;
		// Resetting first discards bytes buffered by an earlier run before the engine is
		// initialised again.
		reset();
		engine.initialize(forEncryption, params);
	}

	public final int getBlockSize()
	{
		return engine.getBlockSize();
	}

	public int getOutputSize(int inputLen)
	{
		// Counts only the bytes that whole blocks yield: with 16-byte blocks, 4 buffered and 20
		// new give 24 - 24 % 16 = 16.
		int totalData = inputLen + bufOff;
		if (pgp)
		{
			totalData -= totalData % buffer.length - (engine.getBlockSize() + 2);
		}
		else
		{
			totalData -= totalData % buffer.length;
		}
		return totalData;
	}

	public int getUpdateOutputSize(int inputLen)
	{
		// Counts every byte, including a trailing partial block, so callers size arrays that hold
		// both the processBytes and the doFinal output.
		int totalData = inputLen + bufOff;
		return totalData;
	}

	public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff)
	{
		if (len < 0)
			throw new IllegalArgumentException("Can't have a negative input length!");
		int blockSize = getBlockSize();
		int length = getOutputSize(len);
		if (length > 0)
		{
			// The check covers whole-block output only, so an array sized by getUpdateOutputSize
			// passes.
			if (outOff + length > out.length)
				throw new OutputLengthException("output buffer too short");
		}

		int resultLen = 0;
		// Fills the buffer first: with 16-byte blocks, 4 buffered and 20 new, 12 bytes complete
		// one block, which is emitted, and the remaining 8 are buffered below.
		int gapLen = buffer.length - bufOff;
		if (len > gapLen)
		{
			System.arraycopy(in, inOff, buffer, bufOff, gapLen);
			resultLen += engine.process(buffer, 0, out, outOff + 0);
			bufOff = 0;
			len -= gapLen;
			inOff += gapLen;
			// Strictly greater, so an exact final block is copied into the buffer and emitted
			// below rather than here.
			while (len > buffer.length)
			{
				resultLen += engine.process(in, inOff, out, outOff + resultLen);
				len -= blockSize;
				inOff += blockSize;
			}
		}
		System.arraycopy(in, inOff, buffer, bufOff, len);
		bufOff += len;
		// A full buffer is flushed at once, which keeps bufOff below the block length after every
		// call.
		if (bufOff == buffer.length)
		{
			resultLen += engine.process(buffer, 0, out, outOff + resultLen);
			bufOff = 0;
		}
		return resultLen;
	}

	public int doFinal(byte[] out, int outOff) throws InvalidCipherTextException
	{
		try
		{
			int resultLen = 0;
			if (outOff + bufOff > out.length)
				throw new OutputLengthException("output buffer too short for doFinal()");
			// Only padded engines accept a tail; the whole buffer is processed in place, and just
			// the first bufOff bytes are copied out.
			if (bufOff != 0)
			{
				if (!padded)
					throw new DataLengthException("data not block size aligned");
				engine.process(buffer, 0, buffer, 0);
				resultLen = bufOff;
				bufOff = 0;
				System.arraycopy(buffer, 0, out, outOff, resultLen);
			}
			return resultLen;
		} finally
		{
			// Clears the buffer and engine state even when doFinal throws.
			reset();
		}
	}

	public final void reset()
	{
		// Zeroing removes the bytes of the previous run from the buffer.
		for (int i = 0; i < buffer.length; i++)
		{
			buffer[i] = 0;
		}
		bufOff = 0;
		engine.reset();
	}

	public static byte[] copyOf(byte[] data, int len)
	{
		// Truncates or zero-pads to len; a 5-byte password becomes 32 bytes whose last 27 are
		// zero.
		byte[] aux = new byte[len];
		if (len < data.length)
		{
			System.arraycopy(data, 0, aux, 0, len);
		}else{
		System.arraycopy(data, 0, aux, 0, data.length);
		}
		
		return aux;
	}

	//read values on the xml buffer
	public static Vector readEntries(InputStream in)
	{
		// Expects a contenido root whose children are data elements. A parse or I/O error is
		// printed and the entries read so far are returned; the stream is closed only on success.
		KXmlParser xmlparser = new KXmlParser();
		Vector input = new Vector();
		Reader reader = null;

		try
		{
			reader = new InputStreamReader(in, "UTF-8");
			xmlparser.setInput(reader);
			System.out.println("arranca");
			int eventType = xmlparser.nextTag();
			System.out.println("nextTag");
			xmlparser.require(XmlPullParser.START_TAG, null, "contenido");
			eventType = xmlparser.nextTag();
			while (eventType != XmlPullParser.END_TAG)
			{
				readEntry(xmlparser, input);
				eventType = xmlparser.nextTag();
			}
			xmlparser.require(XmlPullParser.END_TAG, null, "contenido");
			in.close();
		} catch (XmlPullParserException e)
		{
			e.printStackTrace();
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return input;
	}

	//read one data entry; it is kept only when its second attribute is "true"
	private static void readEntry(KXmlParser parser, Vector input) throws IOException, XmlPullParserException
	{
		boolean enabled = false;
		parser.require(XmlPullParser.START_TAG, null, "data");
		KeyValue pair = new KeyValue();
		// Attributes are read by position, so the first becomes the value and the second the
		// enabled flag, whatever their names.
		String echo = parser.getAttributeValue(0);
		pair.setValue(echo);
		String act = parser.getAttributeValue(1);
		if (act.compareTo("true") == 0)
		{
			enabled = true;
		}

		int eventType = parser.nextTag();
		// Each title overwrites the key, so the last title wins; text bodies are skipped.
		while (eventType != XmlPullParser.END_TAG)
		{
			parser.require(XmlPullParser.START_TAG, null, "title");
			String title = parser.nextText();
			pair.setKey(title);
			parser.nextTag(); //Closing title tag.
			parser.require(XmlPullParser.START_TAG, null, "text");
			parser.skipSubTree();
			eventType = parser.nextTag();
		} //Closing data tag.

		if (enabled)
			input.addElement(pair);

	}

	//get the text of the data entry whose first attribute equals the given value
	public static String findValue(InputStream in, String loaded)
	{
		KXmlParser xmlparser = new KXmlParser();
		Reader reader = null;
		boolean found = false;
		String key = null;
		try
		{
			reader = new InputStreamReader(in, "UTF-8");
			xmlparser.setInput(reader);
			xmlparser.nextTag();
			xmlparser.require(XmlPullParser.START_TAG, null, "contenido");
			// nextTag runs before found is tested, so after a match one more tag is consumed
			// before the loop stops; null is returned when nothing matches or parsing fails.
			while (xmlparser.nextTag() != XmlPullParser.END_TAG && !found)
			{
				xmlparser.require(XmlPullParser.START_TAG, null, "data");
				String value = xmlparser.getAttributeValue(0);
				if (value.compareTo(loaded) == 0)
				{
					found = true;
					// Moves to title, skips it, then moves to text, so a matching element must
					// list title before text.
					xmlparser.nextTag();
					xmlparser.skipSubTree();
					xmlparser.nextTag();
					xmlparser.require(XmlPullParser.START_TAG, null, "text");
					key = xmlparser.nextText();
				}else
				{
					xmlparser.skipSubTree();
				}
			}
			in.close();
		} catch (UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
		} catch (XmlPullParserException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return key;
	}

	//Refresh coupon from database
	public static void refreshSession() throws RecordStoreException, IOException
	{
		boolean refresh = false;
		// Online mode reloads only the address; the key is read from the store in offline mode
		// alone.
		boolean onlineMode = app.isOnlineMode();
		if (onlineMode)
		{
			refresh = false;
		}else
		{
			refresh = true;
		}

		RecordSettings localCache = new RecordSettings();

		Coupon connection = new Coupon();
		connection.setAddress(localCache.getCoupon());
		if (refresh)
		{
			connection.setKey(localCache.getKey());
		}
		connection.setNote(Config.getOtpType());
		// For TOTP, the stored offset and counters are installed in the navigator before the
		// session is set.
		if (Config.getOtpType().compareTo("TOTP") == 0)
		{
			SyncState sync_state = new SyncState();
			sync_state.setTimestamp(localCache.getTimestamp());
			sync_state.setStartsPerSync(localCache.getStartsPerSync());
			sync_state.setStartsSinceSync(localCache.getStartsSinceSync());

			app.setSyncState(sync_state);
		}


		app.setSession(connection);

		if (Config.getOtpType().compareTo("TOTP") == 0)
		{
			SyncState sync_state = AppNavigator.getInstance().getSyncState();
			localCache = new RecordSettings();
			try
			{
				// With 5 starts per sync, a stored 4 is raised to 5, and the next start fetches a
				// new offset; the counter is reset only when the server answered.
				if (sync_state.getStartsSinceSync() >= sync_state.getStartsPerSync())
				{
					SyncState ss = fetchTimeSync();
					if (ss.isDirty())
					{
						localCache.setStartsSinceSync(0);
						localCache.setTimestamp(ss.getTimestamp());
						localCache.setStartsPerSync(ss.getStartsPerSync());
					}
				}else
				{
					localCache.setStartsSinceSync(sync_state.getStartsSinceSync() + 1);
				}

			} catch (RecordStoreException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		if (onlineMode)
		{
			app.showScreen(0);
		}else
		{
			// Offline mode also queries the sync url, whose parsed state is not kept, before
			// showing screen 4.
			String url = AppNavigator.getInstance().getSyncUrl();
			try
			{
				parseTimeSync(url);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			app.showScreen(4);
		}

	}

	//Saves a coupon to a recordstore.
	public static void saveCoupon(Coupon uc) throws RecordStoreException, IOException
	{
		RecordSettings localCache = new RecordSettings();
		// Saving resets the failed attempts and, for TOTP, the start counter; a null or empty key
		// leaves the stored key unchanged.
		localCache.resetFlag();
		localCache.setCoupon(uc.getAddress());
		if (uc.getKey() != null && !uc.getKey().equals(""))
		{
			localCache.setKey(uc.getKey());
		}
		localCache.setFailedAttempts(0);

		if (Config.getOtpType().compareTo("TOTP") == 0)
		{
			localCache.setStartsSinceSync(0);
			// The fetched offset and count are written whether or not the server answered.
			SyncState ss = fetchTimeSync();
			localCache.setTimestamp(ss.getTimestamp());
			localCache.setStartsPerSync(ss.getStartsPerSync());

			app.setSyncState(ss);
		}

		app.setSession(uc);
	}

	public static void setApp(AppNavigator app_)
	{
		app = app_;
	}

	//Verify the secret key.
	public static String verifyCode(Coupon uc)
	{
		String aux = null;
		try
		{
			// The address holds the encrypted text; once decrypted it is space-separated tokens:
			// code, seed and, for HOTP, an optional counter.
			aux = decrypt(uc.getAddress(), uc.getKey(), 256);


			String delimeter = " ";
			Vector params = null;
			if (aux.length() > 0)
			{
				params = new Vector();
				int index = 0;
				String cy = aux;
				// Runs of spaces are skipped: "12  ab 3" yields 12, ab and 3.
				while (cy.length() > 0)
				{
					index = cy.indexOf(delimeter);
					if (index == -1) //Buscar solo numero o fin de texto.
					{
						params.addElement(cy);
						break;
					}

					if (cy.startsWith(delimeter))
					{
						cy = cy.substring(delimeter.length());
					}else
					{
						params.addElement(cy.substring(0, index));
						cy = cy.substring(index + delimeter.length());
					}
				}
			}

			// An empty text, fewer than two tokens or a non-numeric code throws, and the catch
			// below disables the coupon.
			String otp = (String)params.elementAt(0);
			String seed = (String)params.elementAt(1);
			String ctr = null;
			if (uc.getNote().compareTo("HOTP") == 0)
			{
				if (params.size() == 3)
				{
					ctr = (String)params.elementAt(2);
				}
			}

			boolean match = matchesOtp(otp, seed);
			if (match)
			{
				uc.setSeed(seed);
				if (uc.getNote().compareTo("HOTP") == 0)
				{
					if (params.size() == 3)
					{
						uc.setCounter(Integer.parseInt(ctr));
					}
				}
				uc.setEnabled(true);
			}else
			{
				uc.setEnabled(false);
			}
		}
		catch (Exception e)
		{
			uc.setEnabled(false);
			e.printStackTrace();
		}
		// Returns the decrypted text, or null when decryption itself threw.
		return aux;
	}

	public static boolean matchesOtp(String otp, String code) throws IOException
	{
		// Calls update once per seed byte. The result is compared with the code, parsed as a long
		// and narrowed to its low 32 bits, so 4294967295 compares as -1.
		byte[] referenceValue = code.getBytes();
		Crc32 crc = new Crc32(new ByteArrayInputStream(referenceValue));

		int seeds = referenceValue.length;
		while (seeds-- > 0)
		{
			crc.update();
		}

		int value = (int)Long.parseLong(otp);
		if (value == crc.getValue())
		{
			return true;
		}else
		{
			return false;
		}
	}

	//Decrypts a coded string.
	public static String decrypt(String data, String password, int bits) throws IOException, InvalidCipherTextException
	{
		if (data == null || password == null)
		{
			return "Error: cipher and/or key equals null";
		}
		//Get values.
		byte[] encrypted = Base64.decode(data);
		// The password is cut or zero-padded to 32 bytes before key derivation.
		byte[] keyBytes = copyOf(password.getBytes(), 32);

		//Configurations.
		BufferedCipher aes = new BufferedCipher(new CtrEngine(new AesEngine()));
		aes.reset();
		AesKey key = deriveKey(keyBytes, 32);
		// The first 8 bytes of the input are the salt, zero-padded to a 16-byte IV.
		byte[] ivBytes = copyOf(copyOf(encrypted, 8), 16);
		KeyBytes iv = new KeyBytes(ivBytes, 0, ivBytes.length);


		// Initialised with true, as in encrypt, so both directions set up the engine the same way
		// from the same key and IV.
		aes.init(true, new ParametersWithIV(new KeyParameter(key.getBytes()), iv.getBytes()));
		// Everything after the 8-byte salt is message; the output array holds all of it, split
		// between processBytes and doFinal.
		int msgLen = encrypted.length - 8;
		byte[] decrypted = new byte[aes.getUpdateOutputSize(msgLen)];
		int offset = aes.processBytes(encrypted, 8, msgLen, decrypted, 0);
		aes.doFinal(decrypted, offset);

		// Bytes become a String in the platform default charset.
		return new String(decrypted);
	}

	//Encrypts a string.
	public static String encrypt(String msg, String password, int bits) throws InvalidCipherTextException
	{
		if (msg == null || password == null)
		{
			return "Error: cipher and/or key equals null";
		}
		//Configurations.
		byte[] passwordBytes = copyOf(password.getBytes(), 32);

		AesKey key = deriveKey(passwordBytes, 32);


		//Generate the salt. [2-bytes millisec, 2-bytes random, 4-bytes epoch}
		long now = new Date().getTime();
		Random rand = new Random();

		// Each salt field is written low byte first, so 513 ms gives salt bytes 0x01 and 0x02.
		long msec = now % 1000;
		long sec = (long)Math.floor(now / 1000);
		// Ranges from 0 to 65534.
		long rnd = (long)Math.floor(rand.nextDouble() * 0xFFFF);

		byte[] salt = new byte[16];
		for (int i = 0; i < 2; i++)
			salt[i] = (byte)((msec >>> (i << 3)) & 0xFF);
		for (int i = 0; i < 2; i++)
			salt[i + 2] = (byte)((rnd >>> (i << 3)) & 0xFF);
		for (int i = 0; i < 4; i++)
			salt[i + 4] = (byte)((sec >>> (i << 3)) & 0xFF);

		//Encode everything.
		BufferedCipher aes = new BufferedCipher(new CtrEngine(new AesEngine()));

		// Salt bytes 8 to 15 stay zero, matching the IV that decrypt rebuilds by zero-padding the
		// first 8 bytes.
		KeyBytes iv = new KeyBytes(salt, 0, 16);
		// Encrypt the message

		aes.init(true, new ParametersWithIV(new KeyParameter(key.getBytes()), iv.getBytes()));
		byte[] message = msg.getBytes();
		byte[] ciphertext = new byte[aes.getUpdateOutputSize(message.length)];
		int offset = aes.processBytes(message, 0, message.length, ciphertext, 0);
		aes.doFinal(ciphertext, offset);

		// Only the first 8 salt bytes are prepended, giving 8 plus the message length before
		// Base64.
		byte[] resultado = new byte[8 + ciphertext.length];

		System.arraycopy(salt, 0, resultado, 0, 8);
		System.arraycopy(ciphertext, 0, resultado, 8, ciphertext.length);


		return new String(Base64.encode(resultado, 0, resultado.length));
	}

	private static AesKey deriveKey(byte[] command, int size)
	{
		byte[] annonAppPass;
		try
		{
			// The padded password serves both as key and as input to the block engine; any failure
			// returns null.
			AesKey appPass = new AesKey(command, 0, command.length, "AES");

			BufferedCipher aes = new BufferedCipher(new AesEngine());
			KeyParameter params = new KeyParameter(appPass.getBytes());

			aes.init(true, params);
			annonAppPass = new byte[aes.getUpdateOutputSize(appPass.getBytes().length)];
			int offset = aes.processBytes(appPass.getBytes(), 0, appPass.getBytes().length, annonAppPass, 0);
			aes.doFinal(annonAppPass, offset);
		} catch (Throwable error)
		{
			return null;
		}

		// The second half of the key repeats its first half.
		System.arraycopy(annonAppPass, 0, annonAppPass, size / 2, size / 2);
		return new AesKey(annonAppPass, 0, annonAppPass.length, "AES");
	}

	public static void handleWrongKey(Coupon connection, Displayable frame) throws RecordStoreException, IOException
	{
		RecordSettings localCache = new RecordSettings();
		// With a maximum of 3, a stored 2 becomes 3, so the coupon is erased, the counter cleared
		// and screen 3 shown after the alert.
		int offset = localCache.getFailedAttempts();
		offset++;
		if (offset >= Config.getMaxAttempts())
		{
			localCache.clearCoupon();
			localCache.setFailedAttempts(0);
			connection.setAddress(null);
			AppNavigator.getInstance().showAlertThenScreen("Atención", "CUPÓN borrado", 3);
		}else
		{
			localCache.setFailedAttempts(offset);
			AppNavigator.getInstance().showAlert("Atención", "Clave incorrecta." +
							" Si cierra la aplicación se perderá el cupón y deberá solicitar otro.",
							frame);
		}
	}

	public static SyncState fetchTimeSync()
	{
		String url = null;
		// The Bank parameter is added only when a bank is configured.
		if (Config.hasBank())
		{
			url = new StringBuffer().append(Config.getServerUrl())
							.append(Config.getServicePath())
							.append("timesyncauto=do&")
							.append("Bank=").append(Config.getBankId())
							.append("&callback=1234").toString();
		}else
		{
			url = new StringBuffer().append(Config.getServerUrl())
							.append(Config.getServicePath())
							.append("timesyncauto=do")
							.append("&callback=1234").toString();
		}



		SyncState state = new SyncState();
		try
		{
			// A network failure returns the freshly created state.
			state = parseTimeSync(url);
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return state;
	}

	//Requests the given url and reads the time offset and count from its response.
	private static SyncState parseTimeSync(String url) throws IOException
	{
		// Trimmed before parsing; a reply containing Error# yields a state marked not dirty.
		String data = HttpFetcher.fetch(url).trim();
		int error_k = data.indexOf("Error#");
		boolean error = false;
		if (error_k != -1)
		{
			error = true;
		}
		SyncState state = new SyncState();
		if (error)
		{
			state.setDirty(false);
		}else
		{
			// Reads the JSON array between the first parentheses: element 0 is subtracted from the
			// local millisecond clock, and element 1 is the starts per sync.
			int begindex = data.indexOf('(') + 1;
			int endindex = data.indexOf(')');
			String line = data.substring(begindex, endindex);
			JSONArray param;
			try
			{
				param = new JSONArray(line);
				long ts = (Long)param.get(0);
				int count = (Integer)param.get(1);

				// Stores an offset: local 1000500 and server 1000000 give 500.
				state.setTimestamp(new Date().getTime() - ts);
				state.setStartsPerSync(count);
				state.setDirty(true);

				System.out.println(state.getTimestamp());
			} catch (JSONException e1)
			{
				e1.printStackTrace();
			}
		}

		return state;
	}

	public static SyncState fetchManualTimeSync()
	{
		// Same as fetchTimeSync, but requests timesyncmanual.
		String url = null;
		if (Config.hasBank())
		{
			url = new StringBuffer().append(Config.getServerUrl())
							.append(Config.getServicePath())
							.append("timesyncmanual=do&")
							.append("Bank=").append(Config.getBankId()).
							append("&callback=1234").toString();
		}else
		{
			url = new StringBuffer().append(Config.getServerUrl())
							.append(Config.getServicePath())
							.append("timesyncmanual=do")
							.append("&callback=1234").toString();
		}



		SyncState state = new SyncState();
		try
		{
			state = parseTimeSync(url);
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return state;
	}

	public static byte[] copyBytes(byte[] data)
	{
		// Later changes to either array do not affect the other.
		byte[] c = new byte[data.length];
		System.arraycopy(data, 0, c, 0, data.length);
		return c;
	}

	//Scales horizontally column by column, then vertically row by row.
	public static Image scaleImage(Image img, int targetWidth, int targetHeight)
	{
		// Nearest-neighbour sampling in 16.16 fixed point, so sizes must stay below 32768. Scaling
		// 100 to 50 wide gives a ratio of 2.0, and destination columns 0 and 1 take source columns
		// 1 and 3.
		int srcWidth = img.getWidth();
		int srcHeight = img.getHeight();
		Image buffer = Image.createImage(targetWidth, srcHeight);
		Graphics g = buffer.getGraphics();

		int xRatio = ((srcWidth << 16) / targetWidth);
		int sx = xRatio / 2;
		for (int x = 0; x < targetWidth; x++)
		{
			// Clipping to one column and shifting the source left draws only source column sx >>
			// 16 at x.
			g.setClip(x, 0, 1, srcHeight);
			g.drawImage(img, x - (sx >> 16), 0, Graphics.LEFT | Graphics.TOP);
			sx += xRatio;
		}
		img = Image.createImage(targetWidth, targetHeight);
		g = img.getGraphics();

		int yRatio = ((srcHeight << 16) / targetHeight);
		int sy = yRatio / 2;
		for (int y = 0; y < targetHeight; y++)
		{
			g.setClip(0, y, targetWidth, 1);
			g.drawImage(buffer, 0, y - (sy >> 16), Graphics.LEFT | Graphics.TOP);
			sy += yRatio;
		}
		return img;
	}

	public static boolean isNumeric(String aText)
	{
		// True only for text Integer.parseInt accepts, so -5 is numeric, while 2147483648 and 1.5
		// are not.
		if (aText == null || aText.length() == 0)
		{
			return false;
		}

		boolean isNumeric = true;

		try
		{
			Integer.parseInt(aText);
		} catch (Exception numberFormatException)
		{
			isNumeric = false;
		}

		return isNumeric;
	}


}
