/*
 * Handles a failed recognition stream by passing null to the presenter's fragment view, so
 * updateResults receives null instead of a list.
 */
package app.tools.recognition.ui;

import io.reactivex.functions.Consumer;

import com.norvanor.tools.tool.recoginition.PicRecognitionFragment;

import java.util.List;

public class RecognitionErrorConsumer implements Consumer {
   public final PicRecognitionPresenter presenter;

   public RecognitionErrorConsumer(PicRecognitionPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(Object error) throws Exception {
      ((PicRecognitionFragment)this.presenter.view).updateResults((List)null);
   }
}
