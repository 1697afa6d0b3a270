/*
 * Stand-in for the Cast SDK's CastMediaControlIntent (not served by any registry): the media route
 * control category of the Cast receivers that run a given receiver application.
 */
package com.google.android.gms.cast;

public final class CastMediaControlIntent {

    private CastMediaControlIntent() {
    }

    /**
     * A null ID is appended as text here. The library throws for it.
     */
    public static String categoryForCast(String applicationId) {
        return CastMediaControlIntent.class.getPackage().getName() + ".CATEGORY_CAST/" + applicationId;
    }
}
