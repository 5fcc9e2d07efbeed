package app.refresh.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Footer contract: createView builds the view once, and bindView refreshes its visible state.
 */
public interface ViewProvider
{
    /**
     * 创建底部的View
     * @param container 父容器
     * @return 只有创建一次，view会被缓存
     */
    View createView(ViewGroup container);

    /**
     * 绑定View的显示状态
     */
    void bindView(View view);

    /**
     * The view is cached, so a list gives each footer holder its own frame and binding moves the one view into it
     */
    static FrameLayout newFrame(ViewGroup parent)
    {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    static void moveInto(View footer, View frame)
    {
        if (footer.getParent() != frame)
        {
            if (footer.getParent() != null)
                ((ViewGroup) footer.getParent()).removeView(footer);
            ((ViewGroup) frame).addView(footer);
        }
    }
}
