/*
 * Resolves a pending examine request into the shared ExamineState. A success sets examinePassed
 * from the returned config, an error leaves it unchanged, and both release any thread waiting on
 * ExamineState.latch.
 */
package app.common.business.base.examine;

import app.common.business.base.ChannelManager;
import app.common.business.base.callback.RequestCallback;
import app.common.business.support.tools.audit.AuditChecker;
import app.util.AppUtils;

import com.rs.business.abs.examine.ExamineConfigInfo;

/**
 * 审核回调
 */
public final class ExamineCallback implements RequestCallback {

    @Override
    public void onError(int retCode, String retMessage) {
        // Counting down once and then nulling the latch keeps a later callback from counting down
        // the same latch again.
        if(ExamineState.latch != null){
            ExamineState.latch.countDown();
            ExamineState.latch = null;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ExamineConfigInfo config = (ExamineConfigInfo) obj;
        int appVer = AppUtils.getVersionCode();
        // To pass, the config must be non-null, its versionCode must equal the installed version
        // code, AuditChecker must not flag its channels, and the current channel must be in that
        // list.
        if( config == null || appVer != config.versionCode || AuditChecker.isAuditPackage(config.channels)){
            ExamineState.examinePassed = false;
        }else{
            String CHANNEL = ChannelManager.getInstance().getChannel();
            ExamineState.examinePassed = config.channels.contains(CHANNEL);
        }
        if(ExamineState.latch != null){
            ExamineState.latch.countDown();
            ExamineState.latch = null;
        }
    }
}
