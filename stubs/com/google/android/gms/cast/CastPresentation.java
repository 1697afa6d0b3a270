/*
 * Stand-in for the Cast SDK's CastPresentation (not served by any registry): a Presentation shown
 * on the display of the Cast receiver, which is a second display that Android reports.
 */
package com.google.android.gms.cast;

import android.app.Presentation;
import android.content.Context;
import android.view.Display;

public class CastPresentation extends Presentation {

    /**
     * Only this two-argument form exists here. The library also offers a constructor that takes a
     * theme.
     */
    public CastPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }
}
