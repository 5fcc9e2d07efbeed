package home.category;

import app.core.common.net.api.ApiCallback;
import app.common.business.base.examine.ExamineState;
import app.data.config.loader.OnlineConfigLoader;

import com.norvanor.tools.bean.CategoryBean;

import java.util.concurrent.TimeUnit;

public final class CategoryLoadTask implements Runnable {
    public final ApiCallback callback;

    public CategoryLoadTask(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Wait briefly for the review state before choosing which config to load
        try {
            if (ExamineState.latch != null) {
                // Waits at most 3 seconds. After a timeout or an interrupt, loading goes ahead
                // with whatever examinePassed holds at that moment.
                ExamineState.latch.await(3000, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException ignore) {
        }
        // When examinePassed is true, the _exam config key is loaded instead of the regular one.
        OnlineConfigLoader.loadObject(ExamineState.examinePassed ? "home_category_config_exam" : "home_category_config", CategoryBean.class, new CategoryFilterCallback(callback));
    }
}
