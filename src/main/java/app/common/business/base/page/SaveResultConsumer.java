/*
 * RxJava consumer that ignores the emitted value and shows a short saved-to-album toast.
 */
package app.common.business.base.page;

import app.util.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * 保存成功时的提示
 */
public final class SaveResultConsumer implements Consumer {
  @Override
  public void accept(Object s) {
    AppUtils.showShortToast("已保存到相册");
  }
}
