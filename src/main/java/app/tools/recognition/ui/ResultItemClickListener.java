/*
 * Opens a web page for a clicked recognition item: its baikeUrl when present, otherwise
 * AppSettings' baikePrefix2 joined with the item's name.
 */
package app.tools.recognition.ui;

import android.text.TextUtils;
import android.view.View;

import com.rs.business.abs.web.WebViewActivity;
import com.norvanor.tools.config.AppSettings;
import com.norvanor.tools.tool.recoginition.ResultPagerAdapter;

public class ResultItemClickListener implements View.OnClickListener {
   public final ResultPagerAdapter.ItemHolder holder;
   public final RecognitionResult.RecognitionItem item;

   public ResultItemClickListener(ResultPagerAdapter.ItemHolder holder, RecognitionResult.RecognitionItem item) {
      this.holder = holder;
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      // isEmpty is true for both null and an empty string, so either one falls back to the
      // name-based URL. baikeInfo itself must be non-null here.
      if(TextUtils.isEmpty(this.item.baikeInfo.baikeUrl)) {
         WebViewActivity.start(this.holder.root.getContext(), AppSettings.getInstance().baikePrefix2 + this.item.name);
      } else {
         WebViewActivity.start(this.holder.root.getContext(), this.item.baikeInfo.baikeUrl);
      }
   }
}
