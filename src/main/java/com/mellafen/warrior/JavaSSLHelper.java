/*
 * Makes one X.509 certificate the only trust anchor for every HttpsURLConnection opened later in
 * the process. The certificate goes into an empty in-memory key store, a trust manager factory is
 * built over that store, and its trust managers back a new TLS context whose socket factory
 * becomes the default.
 */
package com.mellafen.warrior;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class JavaSSLHelper {
    // The certificate in filebytes (PEM or DER) becomes the one that the app's HTTPS connections trust.
    public static void trust(byte[] filebytes)
    {
        try {
            Certificate cert = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(filebytes));
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) creates an empty store; without it setCertificateEntry throws
            // KeyStoreException.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("server", cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            // Changes the default for the whole JVM, so the system's own authorities stop being
            // trusted by later connections; connections already opened keep their factory.
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException | IOException e) {
            // Bytes that are not a certificate end here with only a stack trace, and the previous
            // default factory stays in place.
            e.printStackTrace();
        }
    }
}
