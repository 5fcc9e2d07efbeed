/*
 * Forwards the list emitted by the recognition observable to the presenter's fragment view through
 * updateResults, casting the untyped Consumer argument to a raw List.
 */
package app.tools.recognition.ui;

import io.reactivex.functions.Consumer;

import com.norvanor.tools.tool.recoginition.PicRecognitionFragment;

import java.util.List;

public class RecognitionResultConsumer implements Consumer {
   public final PicRecognitionPresenter presenter;

   public RecognitionResultConsumer(PicRecognitionPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(Object result) throws Exception {
      List items = (List)result;
      ((PicRecognitionFragment)this.presenter.view).updateResults(items);
   }
}
