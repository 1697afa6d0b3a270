/*
 * Stand-in for the Cast SDK's CastRemoteDisplayLocalService (not served by any registry). The TV
 * behind the Cast receiver is the host: this service shows the subclass's presentation on a second
 * display that Android reports (DisplayManager), and reports the session through the callbacks.
 * With no second display the session fails with an error status.
 */
package com.google.android.gms.cast;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.IBinder;
import android.view.Display;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public abstract class CastRemoteDisplayLocalService extends Service {

    public interface Callbacks {
        void onServiceCreated(CastRemoteDisplayLocalService service);

        void onRemoteDisplaySessionStarted(CastRemoteDisplayLocalService service);

        void onRemoteDisplaySessionError(Status errorReason);

        void onRemoteDisplaySessionEnded(CastRemoteDisplayLocalService service);
    }

    public static class NotificationSettings {
        PendingIntent notificationPendingIntent;

        public static class Builder {
            private final NotificationSettings settings = new NotificationSettings();

            public Builder setNotificationPendingIntent(PendingIntent pendingIntent) {
                settings.notificationPendingIntent = pendingIntent;
                return this;
            }

            public NotificationSettings build() {
                return settings;
            }
        }
    }

    private static CastRemoteDisplayLocalService instance;
    private static Callbacks pendingCallbacks;
    private static CastDevice pendingDevice;

    private Callbacks callbacks;
    private boolean presenting;

    public static CastRemoteDisplayLocalService getInstance() {
        return instance;
    }

    /**
     * The application ID and the notification settings are ignored, so no receiver application is
     * launched and no notification is shown. The library runs the service in the foreground with
     * the notification that the settings describe.
     */
    public static void startService(Context activity, Class<? extends CastRemoteDisplayLocalService> serviceClass,
            String applicationId, CastDevice device, NotificationSettings notificationSettings, Callbacks callbacks) {
        pendingDevice = device;
        pendingCallbacks = callbacks;
        activity.startService(new Intent(activity, serviceClass));
    }

    public static void stopService() {
        CastRemoteDisplayLocalService service = instance;
        if (service != null) {
            service.endSession();
            service.stopSelf();
        }
    }

    public abstract void onCreatePresentation(Display display);

    public abstract void onDismissPresentation();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        callbacks = pendingCallbacks;
        if (callbacks != null) {
            callbacks.onServiceCreated(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!presenting) {
            // An existing second Android display serves as the receiver's display here. The
            // library instead creates a virtual display that streams to the Cast device.
            Display tv = findReceiverDisplay();
            if (tv == null || pendingDevice == null) {
                endSession();
                if (callbacks != null) {
                    callbacks.onRemoteDisplaySessionError(new Status(CommonStatusCodes.ERROR));
                }
                stopSelf();
            } else {
                presenting = true;
                onCreatePresentation(tv);
                if (callbacks != null) {
                    callbacks.onRemoteDisplaySessionStarted(this);
                }
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        endSession();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Display findReceiverDisplay() {
        DisplayManager displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        for (Display display : displayManager.getDisplays()) {
            if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                return display;
            }
        }
        return null;
    }

    private void endSession() {
        if (instance == this) {
            instance = null;
        }
        if (presenting) {
            presenting = false;
            onDismissPresentation();
            if (callbacks != null) {
                callbacks.onRemoteDisplaySessionEnded(this);
            }
        }
    }
}
