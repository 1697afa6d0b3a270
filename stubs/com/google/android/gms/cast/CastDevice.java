/*
 * Stand-in for the Cast SDK's CastDevice (not served by any registry): a Cast receiver on the
 * network, known here by its name. A media route of a Cast device carries it in its extras.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CastDevice implements Parcelable {

    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /** The device a route's extras carry, or null for a route that is no Cast device. */
    public static CastDevice getFromBundle(Bundle extras) {
        if (extras == null) {
            return null;
        }
        extras.setClassLoader(CastDevice.class.getClassLoader());
        return extras.getParcelable(CastDevice.class.getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the name goes into the Parcel. The library's device also carries fields such as its ID
     * and address.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(friendlyName);
    }

    public static final Creator<CastDevice> CREATOR = new Creator<CastDevice>() {
        @Override
        public CastDevice createFromParcel(Parcel in) {
            return new CastDevice(in.readString());
        }

        @Override
        public CastDevice[] newArray(int size) {
            return new CastDevice[size];
        }
    };
}
