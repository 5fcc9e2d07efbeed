package app.common.business.base.page;

import app.util.AppUtils;

import LIL.LLLIlll.JlJLlL.lLlllIl_2;

/**
 * 下载失败时的提示
 */
public final class ErrorConsumer implements lLlllIl_2 {
  /**
   * The throwable is ignored; every failure shows the same download-failed toast.
   */
  @Override
  public void accept(Object throwable) {
    AppUtils.showShortToast("下载失败");
  }
}
