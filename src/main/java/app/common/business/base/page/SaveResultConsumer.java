package app.common.business.base.page;

import app.util.AppUtils;

import LIL.LLLIlll.JlJLlL.lLlllIl_2;

/**
 * 保存成功时的提示
 */
public final class SaveResultConsumer implements lLlllIl_2 {
  @Override
  public void accept(Object s) {
    // The result value is ignored; every call shows the saved-to-album toast.
    AppUtils.showShortToast("已保存到相册");
  }
}
