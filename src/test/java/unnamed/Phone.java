package unnamed;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the stand-in server and the MIDlet in MicroEmulator's Headless host, and
 * acts as the phone does.
 */
final class Phone {

    /**
     * 0 means no server has started yet. Once chosen, the port is kept, so a restart serves the
     * same address the MIDlet's descriptor holds.
     */
    static int port;

    static Process server;

    /** Starts the stand-in token server, on a free port the first time; it ends with the JVM. */
    static void startServer() throws Exception {
        if (port == 0) {
            // Binding to port 0 lets the OS pick a free port, which is released for the server
            // process to take.
            final ServerSocket free = new ServerSocket(0);
            port = free.getLocalPort();
            free.close();
            // The hook is registered only once and destroys whichever server process is current at
            // exit, since each start replaces it.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    server.destroy();
                }
            });
        }
        // Runs the single-file source with the java launcher. The relative paths require the
        // project root as the working directory.
        server = new ProcessBuilder("java", "stubs/TokenServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/server-" + port + ".log")).start();
        // Polls every 200 ms for up to 60 s until a connection succeeds, because the launcher
        // compiles the source first.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            try {
                new Socket("localhost", port).close();
                return;
            } catch (final Exception notYet) {
            }
        }
        fail("the stand-in server did not start");
    }

    static void stopServer() throws InterruptedException {
        server.destroy();
        // Waits until the process has ended, so the next steps really run without a server.
        server.waitFor();
    }

    /** Starts the server and the MIDlet, with extra descriptor lines (%d: the server's port). */
    static void start(final String extraJad) throws Exception {
        startServer();
        final File jad = File.createTempFile("token", ".jad");
        jad.deleteOnExit();
        final FileWriter out = new FileWriter(jad);
        // extraJad is a format string, so a literal % in it must be written %%.
        out.write("MIDlet-Name: Token\nMIDlet-Vendor: unnamed\nMIDlet-Version: 1.0.0\n"
                + "MIDlet-1: Token, /logo.png, org.vu.AppNavigator\n"
                + "Token-Server: http://localhost:" + port + "/\n" + String.format(extraJad, port));
        out.close();
        // Record stores are kept in memory, so each JVM starts with empty storage.
        Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "--propertiesjad",
                jad.getPath(), "org.vu.AppNavigator" });
    }

    static Display display() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet());
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Waits for a screen of the type that is not the one given. */
    static Displayable await(final Class type, final Displayable old) throws InterruptedException {
        Displayable d = null;
        // Gives up after 20 s, checking every 50 ms.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            d = current();
            if (d != old && type.isInstance(d)) {
                return d;
            }
        }
        fail("expected " + type.getName() + ", shown: " + d);
        return null;
    }

    static Displayable await(final Class type) throws InterruptedException {
        return await(type, null);
    }

    /** Hands the command with the label to the screen's listener, as the phone's soft key does. */
    static void command(final Displayable d, final String label) throws Exception {
        // getCommands and getCommandListener are not public on MicroEmulator's Displayable, so
        // they are reached by reflection.
        final Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        final Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        final Vector all = (Vector) commands.invoke(d);
        for (int i = 0; i < all.size(); i++) {
            final Command c = (Command) all.elementAt(i);
            if (c.getLabel().equals(label)) {
                ((CommandListener) listener.invoke(d)).commandAction(c, d);
                return;
            }
        }
        fail("no command " + label + " on " + d);
    }

    /** Fills the activation form (key, then association code) and accepts it. */
    static void fillActivation(final Form form, final String key, final String code) throws Exception {
        ((TextField) form.get(2)).setString(key);
        ((TextField) form.get(3)).setString(code);
        command(form, "Aceptar");
    }

    static Object field(final Object owner, final String name) throws Exception {
        // getDeclaredField sees only the object's own class, not its superclasses.
        final Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** RFC 4226 for the test coupon's seed at a 30-second step, with javax.crypto. */
    static String hotp(final long step) throws Exception {
        final Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("12345678901234567890".getBytes(), "HmacSHA1"));
        // The counter is 8 bytes, big-endian.
        final byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
        // The dynamic truncation offset is the low 4 bits of the last byte.
        final int o = h[19] & 0xF;
        // Masking the top bit keeps the 31-bit value non-negative.
        final int bin = ((h[o] & 0x7F) << 24) | ((h[o + 1] & 0xFF) << 16) | ((h[o + 2] & 0xFF) << 8) | (h[o + 3] & 0xFF);
        // Adding 1000000 and dropping the first digit zero-pads the code: 4321 gives "1004321",
        // which becomes "004321".
        final String code = String.valueOf(1000000 + bin % 1000000).substring(1);
        // Shown as the screen shows it, e.g. "004 321".
        return code.substring(0, 3) + " " + code.substring(3);
    }

    /** Waits for the shown code and checks it is RFC 4226's for this step or the one before. */
    static String awaitCode(final Object codeOwner) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            // Read again on each poll, since the shown code changes.
            final String code = (String) field(codeOwner, "code");
            // The step is epoch ms / 30000. Also accepting the previous step covers a code
            // computed just before a 30 s boundary.
            final long step = System.currentTimeMillis() / 30000;
            if (code.equals(hotp(step)) || code.equals(hotp(step - 1))) {
                return code;
            }
        }
        fail("the code shown is not RFC 4226's: " + field(codeOwner, "code"));
        return null;
    }
}
