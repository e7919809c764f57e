/*
 * Tests certificate trust end to end against a real HTTPS server on the loopback interface. Before
 * each test the server starts with the key and self-signed certificate from a PKCS12 resource, and
 * get() opens a plain HttpsURLConnection that uses whatever default socket factory is current.
 * Trusting a certificate changes that default for the whole JVM, so after each test the server
 * stops and the default factory is restored.
 */
package com.mellafen.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JavaSSLHelperTest {
    /**
     * JUnit makes a new instance for each test, so this is read before that test changes the
     * default.
     */
    private final SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private HttpsServer server;

    // An HTTPS server on this machine with the self-signed certificate of localhost.
    @Before
    public void startServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/ssl/localhost.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, which get() reads back; a backlog of 0 means
        // the system default.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", exchange -> {
            // Length -1 sends no body, so a successful request gives only the status 204.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
    }

    private int get() throws IOException {
        // Uses the name localhost so the host matches the certificate of localhost.
        URL url = new URL("https://localhost:" + server.getAddress().getPort() + "/");
        // The handshake runs when the response code is fetched, so an untrusted certificate
        // surfaces here as SSLHandshakeException.
        return ((HttpsURLConnection) url.openConnection()).getResponseCode();
    }

    @Test
    public void trustCertMakesTheServerTrustedAndIgnoresBytesThatAreNoCertificate() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before trustCert the server's self-signed certificate is unknown to the default trust,
        // so the handshake fails.
        assertThrows(SSLHandshakeException.class, this::get);

        try (InputStream in = getClass().getResourceAsStream("/ssl/localhost.pem")) {
            activity.trustCert(in.readAllBytes());
        }
        assertEquals(204, get());

        // Bytes that are not a certificate must leave the trusted factory in place, checked by
        // identity, and the server stays reachable.
        SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
        activity.trustCert("no certificate".getBytes());
        assertSame(trusted, HttpsURLConnection.getDefaultSSLSocketFactory());
        assertEquals(204, get());
    }
}
