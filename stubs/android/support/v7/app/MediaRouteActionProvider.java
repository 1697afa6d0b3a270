/*
 * Stand-in for the support library's MediaRouteActionProvider (mediarouter-v7 is not served by any
 * registry): the action bar's route button. A tap lists the routes that match the selector, as
 * the route chooser does, and selects the one picked. While another route than the default one is
 * selected, a tap shows that route with "Stop casting", which selects the default route again.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ActionProvider;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.view.View;
import android.widget.Button;

import java.util.List;

public class MediaRouteActionProvider extends ActionProvider {

    private final Context context;
    private MediaRouteSelector selector = new MediaRouteSelector.Builder().build();

    public MediaRouteActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A null selector is stored as it is here. The library's setter throws
     * IllegalArgumentException for null.
     */
    public void setRouteSelector(MediaRouteSelector selector) {
        this.selector = selector;
    }

    @Override
    public View onCreateActionView() {
        // A plain Button stands in for the MediaRouteButton that the library creates, so its look
        // differs and so do the chooser and controller dialogs it opens.
        Button button = new Button(context);
        button.setText("Cast");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPerformDefaultAction();
            }
        });
        return button;
    }

    @Override
    public boolean onPerformDefaultAction() {
        final MediaRouter router = MediaRouter.getInstance(context);
        if (router.getSelectedRoute() != router.getDefaultRoute()) {
            new AlertDialog.Builder(context)
                    .setTitle(router.getSelectedRoute().getName())
                    .setPositiveButton("Stop casting", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            router.selectRoute(router.getDefaultRoute());
                        }
                    })
                    .show();
            return true;
        }
        final List<MediaRouter.RouteInfo> routes = router.getRoutes(selector);
        CharSequence[] names = new CharSequence[routes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = routes.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle("Cast to")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        router.selectRoute(routes.get(which));
                    }
                })
                .show();
        return true;
    }
}
