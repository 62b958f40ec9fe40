/*
 * TokenServer: a stand-in for the bank's token server, used for runs and tests.
 * It is NOT the real server. Run with the JDK alone:
 *     java stubs/TokenServer.java [port] [coupons file]
 * (defaults: port 8080, coupons file stubs/coupons.txt relative to the current directory).
 *
 * GET /token?cupon=C[&bank=B]&callback=K          -> K(["<base64 coupon>"]) or an error text
 * GET /token?timesyncauto=do|timesyncmanual=do[&Bank=B]&callback=K -> K([<now ms>,3])
 * GET /token?test=do                               -> server's current date and time
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

public class TokenServer {
    static final int STARTS_BETWEEN_RESYNCS = 3;
    static final SecureRandom RANDOM = new SecureRandom();
    static Path couponsFile;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        couponsFile = Path.of(args.length > 1 ? args[1] : "stubs/coupons.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/token", TokenServer::handle);
        server.start();
        System.out.println("TokenServer (stand-in) on port " + port + ", coupons " + couponsFile.toAbsolutePath());
    }

    static void handle(HttpExchange ex) throws java.io.IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            if (!"GET".equals(ex.getRequestMethod())) { status = 404; body = "Not found"; }
            else if (q.containsKey("cupon")) body = coupon(q.get("cupon"), q.getOrDefault("callback", ""));
            else if ("do".equals(q.get("timesyncauto")) || "do".equals(q.get("timesyncmanual")))
                body = q.getOrDefault("callback", "") + "([" + System.currentTimeMillis() + "," + STARTS_BETWEEN_RESYNCS + "])";
            else if ("do".equals(q.get("test"))) body = LocalDateTime.now().toString();
            else { status = 404; body = "Not found"; }
        } catch (Exception e) {
            status = 500;
            body = "Error# " + e;
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Looks the coupon up in the file (read on every request) and answers as the bank would. */
    static String coupon(String code, String callback) throws Exception {
        for (String line : Files.readAllLines(couponsFile, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("[ \t]");   // code key seed expiry state
            if (f.length < 5 || !f[0].equals(code)) continue;
            if (LocalDate.parse(f[3]).isBefore(LocalDate.now())) return "Expired Coupon";
            if (f[4].equalsIgnoreCase("bloqueado")) return "Error# Cup\u00f3n bloqueado";
            CRC32 crc = new CRC32();
            crc.update(f[2].getBytes(StandardCharsets.US_ASCII));
            String plain = crc.getValue() + " " + f[2];
            return callback + "([\"" + encrypt(plain, f[1]) + "\"])";
        }
        return "URL Incorrecta";
    }

    /** Derived key: AES-256-ECB(kb, kb[0..16]) twice, kb = key text zero-padded/truncated to 32 bytes. */
    static byte[] deriveKey(String keyText) throws Exception {
        byte[] kb = Arrays.copyOf(keyText.getBytes(), 32);
        Cipher ecb = Cipher.getInstance("AES/ECB/NoPadding");
        ecb.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(kb, "AES"));
        byte[] block = ecb.doFinal(kb, 0, 16);
        byte[] key = Arrays.copyOf(block, 32);
        System.arraycopy(block, 0, key, 16, 16);
        return key;
    }

    /** Base64(nonce 8 bytes || AES-256-CTR(plain)), IV = nonce || 8 zero bytes. */
    static String encrypt(String plain, String keyText) throws Exception {
        long now = System.currentTimeMillis();
        byte[] nonce = new byte[8];
        putLE(nonce, 0, now % 1000, 2);
        putLE(nonce, 2, RANDOM.nextInt(0xFFFF), 2);   // 0..0xFFFE
        putLE(nonce, 4, now / 1000, 4);
        Cipher ctr = Cipher.getInstance("AES/CTR/NoPadding");
        ctr.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(deriveKey(keyText), "AES"),
                 new IvParameterSpec(Arrays.copyOf(nonce, 16)));
        byte[] ct = ctr.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(nonce, 8 + ct.length);
        System.arraycopy(ct, 0, out, 8, ct.length);
        return Base64.getEncoder().encodeToString(out);
    }

    static void putLE(byte[] b, int off, long v, int n) {
        for (int i = 0; i < n; i++) b[off + i] = (byte) (v >>> (8 * i));
    }
}
