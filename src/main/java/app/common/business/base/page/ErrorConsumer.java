/*
 * RxJava error consumer that ignores the throwable and shows a short failure toast.
 */
package app.common.business.base.page;

import app.util.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * 下载失败时的提示
 */
public final class ErrorConsumer implements Consumer {
  @Override
  public void accept(Object throwable) {
    AppUtils.showShortToast("下载失败");
  }
}
