/*
 * Runs an HTTPS endpoint on a loopback port the system picks, with a certificate made fresh by
 * keytool in a temporary PKCS12 store that is deleted once loaded, so start() must run before
 * clientSsl() or stop(). Each request to any path goes through the query check, optional
 * decryption and unzipping in that order, and every outcome answers HTTP 200, so a fault shows
 * only in the status field; records are added under the object's lock and records() returns a
 * copy.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * STAND-IN for the telemetry service that tagent.upload.TagentUploader posts to, which can't be
 * had here: a small HTTPS receiver on this machine (JDK HttpsServer; keytool makes its self-signed
 * certificate for 127.0.0.1 at start). It checks chk (MD5 of the query id and the salt, turned by
 * three characters), decrypts the body when enc names a key (AES under the key's MD5), unzips it
 * (zip=1), keeps its records (one a line) and answers {"status":0}; a fault answers {"status":1}.
 * Start: new TagentReceiver().start() returns the port; clientSsl() trusts its certificate.
 */
public class TagentReceiver {
    private static final String SALT = "YOUR_CHECK_SALT";
    private final List<String> records = new ArrayList<>();
    private HttpsServer https;
    private SSLContext ssl;

    public int start() throws Exception {
        File store = File.createTempFile("tagent", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "receiver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "receiver", "-keypass", "receiver").redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "receiver".toCharArray());
        }
        store.delete();
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, "receiver".toCharArray());
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tm.init(keys);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::serve);
        https.start();
        return https.getAddress().getPort();
    }

    public void stop() {
        https.stop(0);
    }

    /** Sockets that trust this receiver's certificate (for HttpsURLConnection). */
    public SSLSocketFactory clientSsl() {
        return ssl.getSocketFactory();
    }

    /** The records received so far. */
    public synchronized List<String> records() {
        return new ArrayList<>(records);
    }

    private void serve(HttpExchange ex) throws IOException {
        String status;
        try {
            Map<String, String> q = new HashMap<>();
            for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String check = q.getOrDefault("qid", "") + SALT;
            if (!StoreServer.md5((check.substring(3) + check.substring(0, 3)).getBytes(StandardCharsets.UTF_8)).equals(q.get("chk"))) {
                throw new IllegalArgumentException("chk");
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            if (q.containsKey("enc")) {
                Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
                        .digest(q.get("enc").getBytes(StandardCharsets.UTF_8)), "AES"));
                body = aes.doFinal(body);
            }
            if ("1".equals(q.get("zip"))) {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
            synchronized (this) {
                for (String line : new String(body, StandardCharsets.UTF_8).split("\n")) {
                    records.add(line);
                }
            }
            status = "0";
        } catch (Exception e) {
            status = "1";
        }
        byte[] out = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
