package app.shop.helpers;

/**
 * Only its package name is read, as the authority of android.resource://&lt;package&gt;/&lt;id&gt;
 * URIs (HomeProductAdapter, HomeProductAdapterAlt, ProductAdapter). Its callers import it from
 * app.shop.helpers, so that name is "app.shop.helpers", not the application package
 * com.dalbetro.shop that owns the resources: such a URI does not resolve to the app's drawable.
 */
public final class AppBuildInfo {

    private AppBuildInfo() {
    }
}
