/*
 * Shows two upload pages, an image fragment and a video fragment, reusing BaseActionActivity's
 * pager and turning its edit button into a link to the matching list screen. launch can open it
 * directly on the video page, and onPageSelected keeps the button label in step with the selected
 * page.
 */
package com.rs.bs.img.mine.upload;

import com.base.common.ui.ColorIds;
import app.core.common.net.api.model.VideoInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.rs.bs.img.mine.base.BaseActionActivity;
import com.rs.bs.img.mine.upload.image.MineImageActivity;
import com.rs.bs.img.mine.upload.video.MineVideoActivity;

/**
 * 作品
 */
public class UploadWorksActivity extends BaseActionActivity {

  /**
   * A null context is ignored. work_type is set to 1, which initView reads to start on page 1;
   * videoInfo travels as data_video.
   */
  public static void launch(Context context, VideoInfo videoInfo) {
    if (context == null) {
      return;
    }
    Intent starter = new Intent(context, UploadWorksActivity.class);
    starter.putExtra("work_type", 1);
    starter.putExtra("data_video", videoInfo);
    context.startActivity(starter);
  }

  @Override
  public PagerAdapter createPagerAdapter() {
    return new UploadWorksPagerAdapter(this, getSupportFragmentManager(), this);
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    super.initView(savedInstanceState);

    editButton.setText("我的图片");
    editButton.setTextColor(ContextCompat.getColor(this, ColorIds.primaryText));
    // Page 0 opens MineImageActivity and page 1 opens MineVideoActivity; any other currentPage
    // does nothing.
    editButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        switch (currentPage){
          case 0:
            startActivity(new Intent(UploadWorksActivity.this, MineImageActivity.class));
            break;
          case 1:
            startActivity(new Intent(UploadWorksActivity.this, MineVideoActivity.class));
            break;
        }
      }
    });

    // Defaults to 0 when started without launch, leaving the pager on its first page.
    int intExtra = getIntent().getIntExtra("work_type", 0);
    if(intExtra == 1){
      viewPager.setCurrentItem(1);
    }
  }

  @Override public void onPageSelected(int position) {
    switch (position){
      case 0:
        editButton.setText("我的图片");
        break;
      case 1:
        editButton.setText("我的视频");
        break;
    }
  }
}
