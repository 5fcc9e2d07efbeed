/*
 * Shared state for one service binding: callback, context, connection and the service proxy, which
 * DeviceIdConnection sets and clears.
 */
package app.device.id.vendor.client;

import android.content.Context;
import android.content.ServiceConnection;

public class DeviceIdClient {

    public interface Callback<T> {
        void onResult(T callbackData, DeviceIdClient client);
    }

    public Callback callback = null;

    public Context context = null;

    public ServiceConnection connection;

    public app.device.id.vendor.aidl.DeviceIdService service;

}
