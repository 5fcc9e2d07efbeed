/*
 * Receives the live SDK's licence-loaded callback and ignores its result code and reason.
 */
package app.image.request;

import com.norvanor.tools.config.App;
import com.tencent.rtmp.TXLiveBaseListener;

public class LiveLicenceListener extends TXLiveBaseListener {

    public LiveLicenceListener(App app) {}

    @Override
    public void onLicenceLoaded(int result, String reason) {

    }
}
