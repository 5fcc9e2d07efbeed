package app.core.biz.common.loading;

import EvdeRa.LLLIlll.LLLIlll.LLJ;

public class ErrorListener implements LLJ {
    public final LoadingDrawable loading;

    public ErrorListener(LoadingDrawable loadingDrawable) {
        this.loading = loadingDrawable;
    }

    @Override
    public void LLLIlll(Object obj) {
        final Throwable th = (Throwable) obj;
    }
}
