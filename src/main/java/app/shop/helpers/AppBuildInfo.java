package app.shop.helpers;

/**
 * The build's information class that HomeProductAdapter, HomeProductAdapterAlt and ProductAdapter import. They
 * used its package name as the authority of android.resource://&lt;package&gt;/&lt;id&gt; URIs, but from
 * app.shop.helpers that never named the app, so they take the context's package name instead.
 */
public final class AppBuildInfo {

    private AppBuildInfo() {
    }
}
