package app.core.biz.common.loading;

import EvdeRa.LLLIlll.LLLIlll.JJlLJLI;
import EvdeRa.LLLIlll.LLLIlll.LLJ;

public class SuccessCallback implements LLJ {
    public final LoadingDrawable loading;

    public SuccessCallback(LoadingDrawable loadingDrawable) {
        this.loading = loadingDrawable;
    }

    @Override
    public void LLLIlll(Object obj) {
        final JJlLJLI composition = (JJlLJLI) obj;
        try {
            this.loading.JllLJLIl.setRepeatCount(-1);
            this.loading.EvdeRa(composition);
            this.loading.ILLJlJl();
        } catch (Exception e) {
        }
    }
}
