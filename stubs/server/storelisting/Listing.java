// Stand-in for the app's store listing page (play.google.com), which the update check reads: a server that can't be
// had here.
package storelisting;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import shopserver.ShopServer;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The phone's network for the store listing: a proxy that the JVM's HTTPS goes through while it is open, which
 * tunnels to a play.google.com of its own, with a certificate the JVM's default HTTPS trusts beside the shop
 * stand-in's. The listing's fourth row, under the app's selector, carries the given version. {@link #close()} puts
 * all back.
 */
public final class Listing implements AutoCloseable {
    private final MockWebServer proxy = new MockWebServer();
    private final SSLContext context;
    private final SSLSocketFactory factory;
    private final String proxyHost = System.getProperty("https.proxyHost");
    private final String proxyPort = System.getProperty("https.proxyPort");
    public volatile String lastPath;

    /** Opens the listing of {@code version}; {@code shop} is the running shop stand-in, whose trust stays. */
    public Listing(String version, ShopServer shop) throws Exception {
        context = SSLContext.getDefault();
        factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HeldCertificate play = new HeldCertificate.Builder().addSubjectAlternativeName("play.google.com").build();
        X509Certificate standIn = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(shop.certificatePem().getBytes(StandardCharsets.US_ASCII)));
        HandshakeCertificates trusted = new HandshakeCertificates.Builder().addTrustedCertificate(play.certificate())
                .addTrustedCertificate(standIn).addPlatformTrustedCertificates().build();
        String page = "<html><body><div class=\"IxB2fe\">" + row("Aggiornata", "16 dicembre 2026")
                + row("Dimensioni", "8,1 MB") + row("Installazioni", "1.000+") + row("Versione corrente", version)
                + "</div></body></html>";
        proxy.useHttps(new HandshakeCertificates.Builder().heldCertificate(play).build().sslSocketFactory(), true);
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("CONNECT")) {
                    return peek();
                }
                lastPath = request.getPath();
                return request.getHeader("Host").equals("play.google.com")
                        && request.getPath().startsWith("/store/apps/details?id=")
                        ? new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page)
                        : new MockResponse().setResponseCode(404);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        proxy.start(InetAddress.getByName("localhost"), 0);
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", "" + proxy.getPort());
        SSLContext.setDefault(trusted.sslContext());
        HttpsURLConnection.setDefaultSSLSocketFactory(trusted.sslSocketFactory());
    }

    private static String row(String name, String value) {
        return "<div class=\"hAyfc\"><div class=\"BgcNfc\">" + name + "</div><span class=\"htlgb\"><span>" + value
                + "</span></span></div>";
    }

    @Override
    public void close() throws Exception {
        restore("https.proxyHost", proxyHost);
        restore("https.proxyPort", proxyPort);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(factory);
        proxy.shutdown();
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
