/*
 * Stand-in for the support library's MediaRouter (mediarouter-v7 is not served by any registry).
 * The Cast devices on the network are the host's: the host reports one with addCastDevice, the one
 * member beyond those the app calls, and it becomes a route whose extras carry the CastDevice.
 * Selecting a route tells the callbacks whose selector it matches that the old route was unselected
 * and the new one selected.
 */
package android.support.v7.media;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRouter {

    public static final int CALLBACK_FLAG_REQUEST_DISCOVERY = 1 << 2;

    private static MediaRouter instance;

    private final RouteInfo defaultRoute = new RouteInfo("Phone", new Bundle(), Collections.<String>emptyList());
    private final List<RouteInfo> routes = new ArrayList<RouteInfo>();
    private final List<Callback> callbacks = new ArrayList<Callback>();
    private final List<MediaRouteSelector> selectors = new ArrayList<MediaRouteSelector>();
    private RouteInfo selectedRoute = defaultRoute;

    private MediaRouter() {
        routes.add(defaultRoute);
    }

    /**
     * Here the context is ignored and any thread may call. The library throws for a null context
     * and for a call made off the main thread.
     */
    public static synchronized MediaRouter getInstance(Context context) {
        if (instance == null) {
            instance = new MediaRouter();
        }
        return instance;
    }

    public RouteInfo getDefaultRoute() {
        return defaultRoute;
    }

    public RouteInfo getSelectedRoute() {
        return selectedRoute;
    }

    /** The routes that offer one of the selector's categories, as the route chooser lists them. */
    public List<RouteInfo> getRoutes(MediaRouteSelector selector) {
        // The library's getRoutes takes no selector and returns every route. Filtering by the
        // selector's control categories happens only in this stub.
        List<RouteInfo> matching = new ArrayList<RouteInfo>();
        for (RouteInfo route : routes) {
            if (selector.matches(route)) {
                matching.add(route);
            }
        }
        return matching;
    }

    /** The host reports a Cast device that offers the given control category. */
    public RouteInfo addCastDevice(CastDevice device, String controlCategory) {
        Bundle extras = new Bundle();
        extras.putParcelable(CastDevice.class.getName(), device);
        RouteInfo route = new RouteInfo(device.getFriendlyName(), extras, Collections.singletonList(controlCategory));
        routes.add(route);
        return route;
    }

    public void selectRoute(RouteInfo route) {
        if (route == selectedRoute) {
            return;
        }
        RouteInfo old = selectedRoute;
        selectedRoute = route;
        for (int i = 0; i < callbacks.size(); i++) {
            if (selectors.get(i).matches(old)) {
                callbacks.get(i).onRouteUnselected(this, old);
            }
        }
        for (int i = 0; i < callbacks.size(); i++) {
            if (selectors.get(i).matches(route)) {
                callbacks.get(i).onRouteSelected(this, route);
            }
        }
    }

    /**
     * The flags are ignored here. The library uses them, for instance to request discovery or to
     * deliver events for routes outside the selector.
     */
    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        int index = callbacks.indexOf(callback);
        if (index >= 0) {
            selectors.set(index, selector);
        } else {
            callbacks.add(callback);
            selectors.add(selector);
        }
    }

    public void removeCallback(Callback callback) {
        int index = callbacks.indexOf(callback);
        if (index >= 0) {
            callbacks.remove(index);
            selectors.remove(index);
        }
    }

    public static final class RouteInfo {
        private final String name;
        private final Bundle extras;
        final List<String> controlCategories;

        RouteInfo(String name, Bundle extras, List<String> controlCategories) {
            this.name = name;
            this.extras = extras;
            this.controlCategories = controlCategories;
        }

        public String getName() {
            return name;
        }

        public Bundle getExtras() {
            return extras;
        }
    }

    public abstract static class Callback {
        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }
    }
}
