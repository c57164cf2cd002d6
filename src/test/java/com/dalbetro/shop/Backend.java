package com.dalbetro.shop;

import app.network.SecureApiClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.tls.HandshakeCertificates;

import shopserver.ShopServer;

/** One stand-in server for the whole test run; the app's client keeps its first service for good. */
public final class Backend {

    private static ShopServer server;

    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start();
            SecureApiClient.baseUrl = server.baseUrl();
            SecureApiClient.trustedCertificate = server.certificatePem();
            trustTheStandInByDefault();
            // Android's URLConnection.getContent() hands back the body's stream for every type (the app decodes the
            // push picture from it); the JVM's turns image types into AWT image producers. The host answers as
            // Android does.
            try {
                URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                    @Override
                    public Object getContent(URLConnection connection) throws IOException {
                        return connection.getInputStream();
                    }
                });
            } catch (Error alreadySet) {
                // by an earlier sandbox's copy of this class
            }
        }
        return server;
    }

    /**
     * On a phone the store's certificate is one the system trusts; here the JVM's default HTTPS (Glide, the app's
     * own URL connections) trusts the stand-in's certificate beside the platform's.
     */
    private static void trustTheStandInByDefault() {
        X509Certificate certificate;
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(server.certificatePem().getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        HandshakeCertificates trusted = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate)
                .addPlatformTrustedCertificates()
                .build();
        SSLContext.setDefault(trusted.sslContext());
        HttpsURLConnection.setDefaultSSLSocketFactory(trusted.sslSocketFactory());
    }
}
