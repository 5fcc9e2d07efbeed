/*
 * Wraps a content view in a frame and switches between loading, content, failure and empty
 * screens. createInstance puts the wrapper where the content view was and records it as
 * contentView; setStatus requires that. Loading has its own view, while failure and empty share
 * one image-and-text container. Clicks on that container go through RetryClickListener, which
 * reads retryListener and status when the click happens. Image and text ids are applied only when
 * setStatus moves into state 3 or 4.
 */
package app.common.business.base.page;

import app.base.app.resources.DrawableIds;
import app.base.app.resources.LayoutRes2;
import app.base.app.resources.ResourceIds;
import app.base.app.resources.ViewIds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.refresh.adapter.loadmore.StateListener;

/**
 * 页面状态视图，在加载中、内容、加载失败和空状态之间切换
 */
public class PageStatusView extends FrameLayout {
  public View contentView;//当前页面View
  public FrameLayout loadingView;//加载中View
  public RelativeLayout errorContainer;//失败容器
  public ImageView errorImageView;
  public TextView errorTextView;
  public int emptyImageResId; //页面状态为空时候的图片资源id
  public int emptyTextResId; //页面状态为空时候的文字资源id
  public int errorImageResId;
  public int errorTextResId;
  public StateListener retryListener;
  /**
   * Starts at 0, which matches no case, so the first setStatus call with 1 to 4 always applies its
   * visibility changes.
   */
  public int status = 0; //1 加载中，2 内容，3 加载失败，4 空

  public PageStatusView(@NonNull Context context) {
    super(context);
    // contentView is left null here; only createInstance assigns it.
    inflate(context, app.common.res.ids.LayoutIds.base_page_status,this);
    loadingView = findViewById(ViewIds.loadingView);
    errorContainer = findViewById(ViewIds.errorContainer);
    errorTextView = findViewById(ViewIds.error_text);
    errorImageView = findViewById(ViewIds.error_image);
    // Empty and error states share one default drawable and differ only in their text until the
    // setters change them.
    emptyImageResId = app.common.res.ids.DrawableResources.base_img_miaomi;
    errorImageResId = app.common.res.ids.DrawableResources.base_img_miaomi;
    emptyTextResId = app.common.res.ids.StringRes2.base_page_empty_text;
    errorTextResId = app.common.res.ids.StringRes2.base_page_error_text;
    // The listener looks up retryListener when clicked, so setOnErrorClickListener may be called
    // after construction.
    errorContainer.setOnClickListener(new RetryClickListener(this));
  }

  /**
   * 当前最新状态
   */
  public int getCurrentStatus() {
    return status;
  }

  /**
   * 设置空状态的图片资源id
   */
  public void setEmptyImageResId(int emptyImageResId) {
    // Used only on the next change into state 4; an empty screen already showing keeps its image.
    this.emptyImageResId = emptyImageResId;
  }

  /**
   * 设置加载失败状态的图片资源id
   */

  public void setErrorImageResId(int errorImageResId) {
    // Used only on the next change into state 3; an error screen already showing keeps its image.
    this.errorImageResId = errorImageResId;
  }

  /**
   * 设置图片的上边距
   */
  public void setErrorPaddingTop(int paddingTop) {
    // Sets the image's top margin rather than its padding. This needs MarginLayoutParams from the
    // inflated layout, or the cast throws.
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) errorImageView.getLayoutParams();
    layoutParams.topMargin = paddingTop;
    errorImageView.setLayoutParams(layoutParams);
  }

  /**
   * 设置图片下面的文字描述
   */
  public void setErrorText(CharSequence charSequence) {
    // setStatus(3) or setStatus(4) replaces this text with errorTextResId or emptyTextResId.
    errorTextView.setText(charSequence);
  }

  /**
   * 设置图片下面文字描述的颜色
   */
  public void setErrorTextColor(int colorRes) {
    // colorRes is a color resource id that is resolved through getResources, not a color value.
    errorTextView.setTextColor(getResources().getColor(colorRes));
  }

  /**
   * 设置文字描述和图片间距
   */
  public void setErrorTextMarginToImage(int textMarginToImage) {
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) errorTextView.getLayoutParams();
    layoutParams.topMargin = textMarginToImage;
  }

  /**
   * error 按钮的回调函数
   */
  public void setOnErrorClickListener(StateListener listener) {
    retryListener = listener;
  }

  /**
   * 设置状态
   * 注意：需要在主线程调用
   */
  public final void setStatus(int status) {
    // A view built with the constructor alone has no contentView and fails here.
    if (contentView == null) {
      throw new IllegalStateException("please call createInstance to get an instance");
    }

    // Repeating the current status returns early, so ids changed since the last change are not
    // reapplied. For example, at status 3, calling setErrorImageResId and then setStatus(3) keeps
    // the old image. Codes outside 1 to 4 are stored but change no visibility.
    if (this.status == status) {
      return;
    }
    this.status = status;
    switch (status) {
      case 2:
        // 普通状态，展示内容，其他都隐藏
        loadingView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        errorContainer.setVisibility(GONE);
        break;
      case 1:
        // 加载中状态，展示 loading，其他都隐藏
        loadingView.setVisibility(VISIBLE);
        contentView.setVisibility(GONE);
        errorContainer.setVisibility(GONE);
        break;
      case 3:
        // 加载失败状态，展示错误视图，其他都隐藏
        loadingView.setVisibility(GONE);
        contentView.setVisibility(GONE);
        errorContainer.setVisibility(VISIBLE);
        // Error and empty reuse one container. Only the image and text ids loaded here tell them
        // apart.
        errorImageView.setImageResource(errorImageResId);
        errorTextView.setText(errorTextResId);
        break;
      case 4:
        // 空状态，展示空视图，其他都隐藏
        loadingView.setVisibility(GONE);
        contentView.setVisibility(GONE);
        errorContainer.setVisibility(VISIBLE);
        errorImageView.setImageResource(emptyImageResId);
        errorTextView.setText(emptyTextResId);
        break;
      default:
        break;
    }
  }

  /**
   * 获取实体
   */
  public static PageStatusView createInstance(View view, StateListener retryListener) {
    if (view == null) throw new IllegalArgumentException("content can not be null!");

    // The wrapper takes the content view's context.
    PageStatusView statusView = new PageStatusView(view.getContext());
    // Fill-parent params are kept only when the view has no parent. Otherwise the view's own
    // params replace them below.
    statusView.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    // The view is detached, wrapped in statusView, and statusView takes the view's place and
    // layout params in the old parent, while the view fills statusView. A view with no parent is
    // only wrapped, and the caller must attach the result itself.
    ViewGroup parent = null;
    int index = -1;
    if(view.getParent() != null){
      parent = (ViewGroup) view.getParent();
      // The index is read before removal so the wrapper is inserted at the same position among its
      // siblings.
      index = parent.indexOfChild(view);
      statusView.setLayoutParams(view.getLayoutParams());
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      parent.removeView(view);
    }
    statusView.contentView = view;
    statusView.addView(view);

    if(parent != null){
      parent.addView(statusView, index);
    }
    statusView.setOnErrorClickListener(retryListener);
    return statusView;
  }
}
