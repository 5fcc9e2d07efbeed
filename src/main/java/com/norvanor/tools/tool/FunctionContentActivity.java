/*
 * Hosts one tool page chosen by the FunctionType extra and places the matching fragment in
 * container R.id.gh. start packs the type, the title and an image path into the intent, and hosted
 * fragments read them from there. Back presses first ask the hosted fragment whether it wants to
 * keep the user on the page.
 */
package com.norvanor.tools.tool;

import core.tools.module.function.FunctionType;
import ui.filter.CheckFilter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.anniversary.AnniversaryFragment;
import com.norvanor.tools.tool.bmi.BMICalculatorFragment;
import com.norvanor.tools.tool.board.DrawingBoardFragment;
import com.norvanor.tools.tool.compass.CompassFragment;
import com.norvanor.tools.tool.danmaku.HandDanmakuConfigFragment;
import com.norvanor.tools.tool.decible.DecibelFragment;
import com.norvanor.tools.tool.history.HistoryDayFragment;
import com.norvanor.tools.tool.level.LevelFragment;
import com.norvanor.tools.tool.process.ImageBaiduProcessFragment;
import com.norvanor.tools.tool.process.ImageCompressFragment;
import com.norvanor.tools.tool.recoginition.PicRecognitionFragment;
import com.norvanor.tools.tool.ruler.RulerCycleFragment;
import com.norvanor.tools.tool.ruler.RulerFragment;
import com.norvanor.tools.tool.time.ScreenTimeFragment;
import com.norvanor.tools.tool.video_parse.VideoParseFragment;

/**
 * 统一Activity入口
 *
 */

public class FunctionContentActivity extends BaseActivityWithoutPresenter {
    /**
     * Read from the intent on every initContent; it selects which fragment to create.
     */
    public FunctionType functionType;
    /**
     * The hosted page: either restored by the fragment manager after recreation or created from
     * functionType.
     */
    public Fragment currentFragment;
    /**
     * A null context does nothing; uri travels as "intent_image_path" and title as
     * "activity_title".
     */
    public static void start(Context context, FunctionType type, String title, String uri) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FunctionContentActivity.class);
        intent.putExtra("function_type", type);
        intent.putExtra("activity_title", title);
        intent.putExtra("intent_image_path", uri);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // If the hosted fragment is a CheckFilter reporting isChecked true, the back press is
        // consumed and the activity stays open; otherwise normal back handling runs.
        if (currentFragment instanceof CheckFilter) {
            CheckFilter fragment = (CheckFilter) currentFragment;
            if (fragment.isChecked()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        functionType = (FunctionType) intent.getSerializableExtra("function_type");
        // On recreation the fragment manager has already put the old fragment back in R.id.gh, so
        // it is reused and the replace transaction is skipped, which avoids stacking a duplicate.
        // If nothing was restored, a fresh fragment is created below.
        if (savedInstanceState != null && currentFragment == null) {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.gh);
            if (currentFragment != null) {
                return;
            }
        }
        if (currentFragment == null) {
            // start must supply the type, since switching on a null enum value throws
            // NullPointerException.
            switch (functionType) {
                case VIDEO_PARSE:
                    currentFragment = new VideoParseFragment();
                    break;
                case RULER_INFINITY:
                    currentFragment = new RulerFragment();
                    break;
                case RULER_CYCLE:
                    currentFragment = new RulerCycleFragment();
                    break;
                case COMPASS:
                    currentFragment = new CompassFragment();
                    break;
                case LEVEL_VERTICAL_HORIZONTAL:
                    currentFragment = new LevelFragment();
                    break;
                case DECIBEL_TEST:
                    currentFragment = new DecibelFragment();
                    break;
                case SCREEN_TIME_COUNTER:
                    currentFragment = new ScreenTimeFragment();
                    break;
                case IMAGE_COMPRESS:
                    // The compress page is built through its newInstance factory rather than the
                    // constructor.
                    currentFragment = ImageCompressFragment.newInstance();
                    break;
                case HAND_DANGMAKU:
                    currentFragment = new HandDanmakuConfigFragment();
                    break;
                case DURATION_COUNTER:
                    currentFragment = new AnniversaryFragment();
                    break;
                case TODAY_IN_HISTORY:
                    currentFragment = new HistoryDayFragment();
                    break;
                case BMI:
                    currentFragment = new BMICalculatorFragment();
                    break;
                case PIC_RECOGNITION:
                    currentFragment = new PicRecognitionFragment();
                    break;
                case FILTER:
                    currentFragment = new DrawingBoardFragment();
                    break;
                case PROCESS_ADD:
                case PROCESS_EXCEPTION:
                case PROCESS_REMOVE:
                case PROCESS_COLORING:
                case PROCESS_LINE_DRAW:
                case PROCESS_COLOR_ENHANCE:
                case PROCESS_DEFINE:
                case PROCESS_STRETCH:
                case PROCESS_STYLE:
                    // All nine PROCESS_ types share one fragment class and differ only by the
                    // processType passed to newInstance.
                    currentFragment = ImageBaiduProcessFragment.newInstance(functionType.processType);
                    break;
            }
        }
        // replace swaps out anything already in the container. commitNowAllowingStateLoss applies
        // it synchronously and does not throw if state was already saved.
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.gh, currentFragment)
                    .commitNowAllowingStateLoss();
        } else {
            // A type that matches no case leaves currentFragment null, and the activity closes
            // instead of showing an empty page.
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the R.id.gh container used above.
        return R.layout.da;
    }
}
