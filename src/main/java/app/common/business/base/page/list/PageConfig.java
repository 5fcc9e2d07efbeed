/*
 * Holds per-page switches and optional state views for loading, empty, error, retry and no-network
 * screens. Every switch defaults to true except enableAnimation.
 */
package app.common.business.base.page.list;

import android.view.View;

/**
 * 页面配置
 */
public class PageConfig implements Cloneable{

  static {
    new PageConfig();
  }

  /* 是否支持loading */
  public boolean enableLoading = true;
  /* 是否支持空 */
  public boolean enableEmpty = true;
  /* 是否支持错误 */
  public boolean enableError = true;
  /* 是否支持内容 */
  public boolean enableContent = true;
  /* 是否支持切换动画 */
  public boolean enableAnimation = false;

  public View contentView;
  /* 下拉刷新View */
  public View refreshView;
  public View loadingView;
  /* 页面内错误View */
  public View errorView;
  public View emptyView;
  public View retryView;
  public View noNetView;
  /* 是否支持按钮重试 */
  public boolean enableRetry = true;

  public PageConfig() {
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    PageConfig config = null;
    try {
      // This is a shallow copy: the View fields of the copy point to the same view objects as the
      // original.
      config = (PageConfig)super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      // If cloning fails, a config with the default field values is returned instead of a copy.
      config = new PageConfig();
    }
    return config;
  }
}
