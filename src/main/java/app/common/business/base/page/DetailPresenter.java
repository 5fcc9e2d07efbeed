/*
 * Presenter over an untyped target that only hands it to BasePresenter.
 */
package app.common.business.base.page;

import app.ui.base.BasePresenter;

public final class DetailPresenter extends BasePresenter<Object> {

  public DetailPresenter(Object target) {
    super(target);
  }

}
