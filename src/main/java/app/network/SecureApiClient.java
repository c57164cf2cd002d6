package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SecureApiClient {

    public static String baseUrl = "https://shop.example";

    /** PEM of the server that baseUrl points at, which a run hands in beside it. */
    public static String trustedCertificate = "";

    private static SupplierApi service;

    public static SupplierApi getService(){

        if(service == null){

            SSLSocketFactory sslSocketFactory;
            X509TrustManager trustManager;

            try {
                trustManager = createTrustManager(openCertificateStream());
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null,
                        new TrustManager[] {trustManager},
                        null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }

            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            OkHttpClient client = new OkHttpClient()
                    .newBuilder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            Retrofit.Builder retrofit = new Retrofit.Builder();
            retrofit.baseUrl(baseUrl);
            retrofit.client(client);
            retrofit.addConverterFactory(ScalarsConverterFactory.create());
            retrofit.addConverterFactory(GsonConverterFactory.create(gson));
            service = retrofit.build().create(SupplierApi.class);
        }

        return service;
    }

    private static KeyStore createKeyStore(char[] password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, password);
            return keyStore;

            // KeyStore operations (e.g., loading and saving) that are expected to raise an IOException are
            // instead converted to AssertionError.
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static X509TrustManager createTrustManager(InputStream trustedCertificatesInputStream)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {

        Collection<? extends Certificate> certificates = CertificateFactory.getInstance("X.509")
                .generateCertificates(trustedCertificatesInputStream);

        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }

        // Put the certificates in a key store.
        char[] password = "password".toCharArray(); // Any password will work.
        KeyStore keyStore = createKeyStore(password);
        int index = 0;
        for (Certificate certificate : certificates) {
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }

        // Use it to build an X509 trust manager.
        KeyManagerFactory keyManagerFactory = KeyManagerFactory
                .getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if(trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    /** Returns an input stream containing the trusted certificate in PEM form. */
    private static InputStream openCertificateStream() {
        Buffer certificates = new Buffer();

        certificates.writeUtf8("" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "");
        certificates.writeUtf8(trustedCertificate);
        return certificates.inputStream();
    }
}
