/*
 * Stand-in for the support library's MediaRouteSelector (mediarouter-v7 is not served by any
 * registry): the control categories a route must offer to be shown and selected.
 */
package android.support.v7.media;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouteSelector {

    final List<String> controlCategories;

    MediaRouteSelector(List<String> controlCategories) {
        this.controlCategories = controlCategories;
    }

    boolean matches(MediaRouter.RouteInfo route) {
        for (String category : controlCategories) {
            if (route.controlCategories.contains(category)) {
                return true;
            }
        }
        return false;
    }

    public static final class Builder {
        private final List<String> controlCategories = new ArrayList<String>();

        /**
         * A null category is accepted here. The library's Builder throws IllegalArgumentException
         * for it.
         */
        public Builder addControlCategory(String category) {
            if (!controlCategories.contains(category)) {
                controlCategories.add(category);
            }
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(new ArrayList<String>(controlCategories));
        }
    }
}
