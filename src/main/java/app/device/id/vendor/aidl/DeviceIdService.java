package app.device.id.vendor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The vendor device-id service's binder interface (what its AIDL file generates), with only what the client uses.
 */
public interface DeviceIdService extends IInterface {

    abstract class Stub extends Binder implements DeviceIdService {
        public static final String DESCRIPTOR = "app.device.id.vendor.aidl.DeviceIdService";

        /** The local service when it runs in this process, else a proxy for the remote one. */
        public static DeviceIdService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof DeviceIdService) {
                return (DeviceIdService) local;
            }
            return new DeviceIdService() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
