/*
 * Keeps DeviceIdClient.service in step with the binding: on connect it wraps the binder with
 * Stub.asInterface, stores it, then passes a fixed status string to the client's callback if one
 * is set; on disconnect it clears the proxy.
 */
package app.device.id.vendor.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class DeviceIdConnection implements ServiceConnection {

    public final DeviceIdClient client;

    public DeviceIdConnection(DeviceIdClient client) {
        this.client = client;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        this.client.service = app.device.id.vendor.aidl.DeviceIdService.Stub.asInterface(binder);
        if (client.callback != null) {
            client.callback.onResult("Deviceid Service Connected", client);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.client.service = null;
    }
}
