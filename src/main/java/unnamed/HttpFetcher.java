/*
 * Reads the whole body of an HTTP GET into a string, over a connection opened in read-only mode.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetcher
{
	//GET of the url; the whole body as UTF-8.
	public static String fetch(String url) throws IOException
	{
		// Connector.READ is passed as the mode, so no output stream is requested.
		HttpConnection connection = (HttpConnection)Connector.open(url, getConnectionMode());
		InputStream in = null;
		try
		{
			in = connection.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[512];
			int read;
			while ((read = in.read(chunk)) != -1)
			{
				out.write(chunk, 0, read);
			}
			// The body is decoded as UTF-8 only after the last chunk has been read, so no
			// character is split across two 512-byte reads.
			return new String(out.toByteArray(), "UTF-8");
		} finally
		{
			// in is still null if openInputStream threw; the connection is closed in every case.
			if (in != null)
			{
				in.close();
			}
			connection.close();
		}
	}

	public static int getConnectionMode()
	{
		return Connector.READ;
	}
}
