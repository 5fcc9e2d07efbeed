package com.rs.business.abs.privacy.view;

import app.common.base.core.privacy.dialog.PrivacyDialog;
import app.util.StatusBarUtil;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;

public final class PrivacyActivity extends AppCompatActivity {
   public PrivacyActivity() {
      new LinkedHashMap<>();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      StatusBarUtil.setTranslucentStatusBar(this);
      StatusBarUtil.setStatusBarDarkMode(this, true);
      PrivacyDialog dialog = new PrivacyDialog(this);
      dialog.listener = new PrivacyActivity$DialogCallback(dialog, this);
      dialog.show();
   }
}
