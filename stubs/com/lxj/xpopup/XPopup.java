// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): the Builder carries the context
// and the PopupInfo that a popup is then given.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.PopupInfo;

public class XPopup {
    public static class Builder {
        public final Context context;
        public final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }
    }
}
