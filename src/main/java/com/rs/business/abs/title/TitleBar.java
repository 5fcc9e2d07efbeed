/*
 * Builds a title bar in code from TitleBar styled attributes. The constructor reads the attributes
 * and the dimension resources. It then creates a left container, a back button pinned to the left
 * edge and the title, plus the right text if the attribute supplies text. Otherwise the right text
 * and its container stay null until initRightText runs, and getRightText, setRightText and
 * setRightTextDrawableRes call it. Every background color change passes through setStatusBarMode,
 * which caches the last color in statusBarMode.
 */
package com.rs.business.abs.title;

import app.common.base.core.auth.AuthCallback;
import com.base.common.ui.DimenIds;
import com.base.common.ui.StyleableIds;
import app.base.app.resources.ViewIds;
import app.base.app.resources.DrawableIds;
import com.base.common.ui.ColorIds;
import com.base.common.util.view.ext.ViewUtils;
import app.util.AppUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

/**
 * Builds its back button, title and optional right text in code rather than from XML. Clicks reach
 * the AuthCallback as back → onFinish, title → onTitleClick, right text → onAbort.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {
    /**
     * Both are color resource ids, resolved through getResources().getColor or
     * ContextCompat.getColor, so the right text shares the title's default color.
     */
    public static final int defaultTextColor = ColorIds.colorOnSurface;
    public static final int rightTextColor = defaultTextColor;

    /**
     * Fixed ids let callers find the parts with findViewById. No view built here takes
     * bottomDividerId; the divider methods only look it up.
     */
    public final static @IdRes int backButtonId = ViewIds.ui_back;
    public final static @IdRes int titleId = ViewIds.ui_title;
    public final static @IdRes int rightTextId = ViewIds.ui_right_text;
    public final static @IdRes int bottomDividerId = ViewIds.ui_title_divider_bottom;

    public Context context;
    public TextView title;
    public ImageView backButton;
    public TextView rightText;
    public LinearLayout rightTextContainer;
    public LinearLayout leftContainer;

    public boolean showBackButton;
    public int backDrawableRes;
    public int backColorRes;
    public int titleRes;
    public int titleTextColorRes;
    public CharSequence rightTextValue;
    public int rightTextDrawableRes;
    public int backgroundColorRes;
    public int titleMaxLength;
    public int titleMaxWidth;
    public int titleMargin;
    public int backPadding;
    public int generatePadding;
    public int leftMargin;
    public boolean titleClickable;
    public int titleMaxWidthRes;
    public int titleMarginStart;
    public int titleMarginEnd;
    public int rightTextFlip;
    /**
     * Last background color passed to setStatusBarMode. It is null until the constructor sets the
     * first background, so the first call never matches.
     */
    public Integer statusBarMode;
    public boolean statusBarShowMode;
    public int titleGravity;

    public AuthCallback listener;

    /**
     * Records the new color and returns early when it equals the cached one, so the same color set
     * twice is ignored.
     */
    private void setStatusBarMode(int color) {
        if (statusBarMode != null && color == statusBarMode) {
            return;
        }
        statusBarMode = color;
        if (!statusBarShowMode) return;
    }

    /**
     * Lazily creates the right text. The early return makes repeated calls no-ops, and the
     * container is built only once, so each bar gets at most one right text.
     */
    public final void initRightText() {
        if (rightText != null) return;
        if (rightTextContainer == null) {
            rightTextContainer = new LinearLayout(context);
            RelativeLayout.LayoutParams rippleParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Pinned to the right edge at full height, opposite the left container.
            rippleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            rippleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rippleParams.setMargins(0, 0, 0, 0);
            rightTextContainer.setLayoutParams(rippleParams);
            rightTextContainer.setPadding(generatePadding, 0, generatePadding, 0);
            rightTextContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(rightTextContainer, rippleParams);
        }

        int id = rightTextId;
        int drawableRes = rightTextDrawableRes;
        CharSequence text = rightTextValue;
        ViewGroup container = rightTextContainer;

        TextView rightText = new TextView(context);
        LinearLayout.LayoutParams rltParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rltParams.gravity = Gravity.CENTER_VERTICAL;
        rightText.setLayoutParams(rltParams);
        rightText.setTextSize(15);

        // The disabled state keeps the RGB of rightTextColor and forces alpha to 127, so
        // 0xFF202020 becomes 0x7F202020, about half opacity. The empty state set matches
        // everything else, so it must come last.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        }, new int[]{
                (getResources().getColor(rightTextColor) & 0x00FFFFFF) | (127 << 24),
                getResources().getColor(rightTextColor),
        });
        rightText.setTextColor(colorStateList);

        // This vertical padding is replaced further down by horizontal-only padding.
        rightText.setPadding(generatePadding, generatePadding, generatePadding, generatePadding);

        if (drawableRes != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
            rightText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        if (!TextUtils.isEmpty(text)) {
            rightText.setText(text);
        }

        if (id != -1) {
            rightText.setId(id);
        }
        // Flip value from the attribute: 1 mirrors the view horizontally, 2 vertically, and
        // anything else leaves it as is. The whole TextView is scaled, text included.
        switch (rightTextFlip) {
            case 1:
                rightText.setScaleX(-1);
                break;
            case 2:
                rightText.setScaleY(-1);
                break;
            default:
                break;
        }
        rightText.setOnClickListener(this);
        // Index 0 places the right text before any other child of the container.
        container.addView(rightText, 0);

        // Stored only once fully set up; this field is what the early return checks.
        this.rightText = rightText;
        this.rightText.setIncludeFontPadding(false);
        this.rightText.setPadding(generatePadding, 0, generatePadding, 0);
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // All attributes are read before any child is built, since the children depend on them;
        // ta.recycle() releases the array and nothing reads ta afterwards.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.TitleBar);
        // Defaults when an attribute is absent: back button shown, title not clickable, icon
        // ui_ic_back, transparent background, centred title, no flip and no length limit.
        showBackButton = ta.getBoolean(StyleableIds.TitleBar_ct_show_back, true);
        titleClickable = ta.getBoolean(StyleableIds.TitleBar_ct_title_clickable, false);
        backDrawableRes = ta.getResourceId(StyleableIds.TitleBar_ct_back_drawable, app.common.res.ids.DrawableResources.ui_ic_back);
        titleRes = ta.getResourceId(StyleableIds.TitleBar_ct_title, 0);
        backColorRes = ta.getResourceId(StyleableIds.TitleBar_ct_back_color, 0);
        titleTextColorRes = ta.getResourceId(StyleableIds.TitleBar_ct_title_text_color, 0);
        rightTextValue = ta.getText(StyleableIds.TitleBar_ct_right_text);
        rightTextDrawableRes = ta.getResourceId(StyleableIds.TitleBar_ct_right_text_drawable, 0);
        backgroundColorRes = ta.getResourceId(StyleableIds.TitleBar_ct_background_color, ColorIds.transparent);
        titleMaxLength = ta.getInt(StyleableIds.TitleBar_ct_title_max_length, 0);
        titleMaxWidthRes = ta.getResourceId(StyleableIds.TitleBar_ct_title_max_width, 0);
        titleMarginStart = ta.getDimensionPixelOffset(StyleableIds.TitleBar_ct_title_margin_start, 0);
        titleMarginEnd = ta.getDimensionPixelOffset(StyleableIds.TitleBar_ct_title_margin_end, 0);
        rightTextFlip = ta.getInt(StyleableIds.TitleBar_ct_right_text_drawable_flip, 0);
        ta.getBoolean(StyleableIds.TitleBar_ct_show_bottom_divider, true);
        ta.getResourceId(StyleableIds.TitleBar_ct_bottom_divider_color, ColorIds.black_trans15);
        statusBarShowMode = ta.getBoolean(StyleableIds.TitleBar_ct_show_status_bar_mode, true);
        titleGravity = ta.getInt(StyleableIds.TitleBar_ct_title_gravity, 0);
        ta.recycle();

        // Fixed sizes come from dimension resources rather than attributes; ct_title_max_width can
        // later replace titleMaxWidth.
        titleMaxWidth = this.context.getResources().getDimensionPixelSize(DimenIds.ui_title_max_width);
        titleMargin = this.context.getResources().getDimensionPixelSize(DimenIds.ui_title_margin);
        backPadding = this.context.getResources().getDimensionPixelSize(DimenIds.ui_back_padding);
        generatePadding = this.context.getResources().getDimensionPixelSize(DimenIds.ui_generate_padding);
        leftMargin = this.context.getResources().getDimensionPixelSize(DimenIds.ui_left_margin);
        // Goes through the overridden setBackgroundColor, so statusBarMode gets its first value
        // here.
        setBackgroundColor(ContextCompat.getColor(this.context, backgroundColorRes));  //设置标题背景色
        if (backButton == null) {
            // The left container is pinned left with leftMargin and holds the title only when
            // titleGravity is 1. The back button is added straight to the bar, not into it.
            if (leftContainer == null) {
                leftContainer = new LinearLayout(context);
                RelativeLayout.LayoutParams rippleParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rippleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                rippleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                rippleParams.setMargins(leftMargin, 0, 0, 0);
                leftContainer.setLayoutParams(rippleParams);
                leftContainer.setPadding(generatePadding, 0, generatePadding, 0);
                leftContainer.setOrientation(LinearLayout.HORIZONTAL);
                addView(leftContainer, rippleParams);
            }
            backButton = new ImageView(this.context);
            backButton.setImageResource(backDrawableRes);
            // Without ct_back_color the icon takes the default text color, matching the title.
            if (backColorRes != 0) {
                backButton.setColorFilter(ContextCompat.getColor(this.context, backColorRes));
            } else {
                backButton.setColorFilter(ContextCompat.getColor(this.context, defaultTextColor));
            }
            // A left-aligned 44dp square; backPadding shrinks the icon inside it.
            RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(AppUtils.dpToPx(44), AppUtils.dpToPx(44));
            backParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            backButton.setLayoutParams(backParam);
            backButton.setPadding(backPadding, backPadding, backPadding, backPadding);
            backButton.setId(backButtonId);
            backButton.setOnClickListener(this);
            addView(backButton);
        }

        if (title == null) {
            title = new TextView(this.context);
            title.setVisibility(VISIBLE);
            title.setPadding(titleMargin, 0, titleMargin, 0);
            title.setId(titleId);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setTextSize(18);
            title.setMaxWidth(titleMaxWidth);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (titleTextColorRes != 0) {
                title.setTextColor(getResources().getColor(titleTextColorRes));
            } else {
                title.setTextColor(getResources().getColor(defaultTextColor));
            }
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setMaxLines(1);
            // A max-width resource overrides the titleMaxWidth set above.
            if (titleMaxWidthRes > 0) {
                title.setMaxWidth(getResources().getDimensionPixelOffset(titleMaxWidthRes));
            }
            if (titleRes > 0) {
                title.setText(titleRes);
            }
            if (titleClickable) {
                title.setOnClickListener(this);
            }
            // The LengthFilter also applies to setText, so with titleMaxLength 5 the title
            // "Settings" shows as "Setti".
            if (titleMaxLength > 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(titleMaxLength)};
                title.setFilters(filters);
            }
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // gravity 0: centered in the bar, 1: placed in the left container
            if (titleGravity == 0) {
                titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            titleParams.setMargins(titleMarginStart, 0, titleMarginEnd, 0);
            title.setLayoutParams(titleParams);
            // Gravity 1 relies on leftContainer, which is created above. Any other value adds the
            // title to the bar itself; values other than 0 and 1 leave it uncentred at the left
            // edge.
            if (titleGravity == 1) {
                leftContainer.addView(title);
            } else {
                addView(title);
            }
        }

        // Without attribute text, the right text is only built by a later getRightText,
        // setRightText or setRightTextDrawableRes call.
        if (!TextUtils.isEmpty(rightTextValue)) {
            initRightText();
        }

        setElevation(AppUtils.dpToPx(1));

        // Only visibility depends on ct_show_back. The button is always created, so
        // setBackButtonVisibility can still show it later.
        int showBackButtonVisiblity = showBackButton ? View.VISIBLE : View.GONE;

        ViewUtils.setVisibility(backButton, showBackButtonVisiblity);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /**
     * Builds the right text on demand, so the result is non-null even when no right text was
     * configured.
     */
    public TextView getRightText() {
        initRightText();
        return rightText;
    }

    /**
     * Reports GONE for a right text not yet built, without creating it.
     */
    public int getRightTextVisibility() {
        if (rightText != null) {
            return rightText.getVisibility();
        } else {
            return View.GONE;
        }
    }

    public TextView getTitleText() {
        return title;
    }

    /**
     * Picks the callback by comparing against the stored views. Views given their own listener
     * through setBackClickListener or setTitleClickListener no longer reach here.
     */
    @Override
    public void onClick(View v) {
        // No callback fires until setListener has supplied one.
        if (listener == null) return;
        if (v == backButton) {
            listener.onFinish();
        } else if (v == title) {
            listener.onTitleClick();
        } else if (v == rightText) {
            listener.onAbort();
        }
    }

    public void setBackButtonVisibility(int visibility) {
        ViewUtils.setVisibility(backButton, visibility);
    }

    /**
     * Ignored when ct_show_back was false, even if the button was later made visible. The given
     * listener replaces this bar, so onFinish no longer fires.
     */
    public void setBackClickListener(OnClickListener listener) {
        if (showBackButton && backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * Overrides the constructor's tint. Unlike setBottomDividerColor, this takes a resolved color,
     * not a resource id.
     */
    public void setBackIconColor(@ColorInt int color){
        backButton.setColorFilter(color);
    }

    /**
     * Same guard as setBackClickListener: it has no effect when the attribute hid the back button.
     */
    public void setBackViewEnable(boolean enable) {
        if (showBackButton && backButton != null) {
            backButton.setEnabled(enable);
        }
    }

    /**
     * Routes every background color change to setStatusBarMode so the cached color tracks the bar.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        setStatusBarMode(color);

    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // Only plain color backgrounds update statusBarMode; other drawables leave the previous
        // value.
        if (background instanceof ColorDrawable) {
            setStatusBarMode(((ColorDrawable) background).getColor());
        }
    }

    /**
     * Takes a color resource id and resolves it. It returns quietly when no descendant has
     * bottomDividerId.
     */
    public void setBottomDividerColor(int color) {
        View bottomDividerView = findViewById(bottomDividerId);

        if (bottomDividerView == null) {
            return;
        }
        bottomDividerView.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    public void setDividerVisibility(boolean visible) {
        View bottomDividerView = findViewById(bottomDividerId);
        ViewUtils.setVisibility(bottomDividerView, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null listener is ignored, so once set, the callback cannot be cleared here.
     */
    public void setListener(AuthCallback listener) {
        if (listener != null)
            this.listener = listener;
    }

    /**
     * Builds the right text first, so this also creates it when none was configured.
     */
    public void setRightText(CharSequence text) {
        initRightText();
        rightText.setText(text);
    }

    /**
     * Unlike the attribute drawable, this one is tinted with colorOnSurface using SRC_ATOP, which
     * keeps the icon's shape and replaces its colors.
     */
    public void setRightTextDrawableRes(int idRes) {
        initRightText();
        if (rightText != null) {
            Drawable drawable = ContextCompat.getDrawable(context, idRes);
            if (drawable != null) {
                drawable.setColorFilter(
                        ContextCompat.getColor(context, ColorIds.colorOnSurface),
                        PorterDuff.Mode.SRC_ATOP);
            }

            rightText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Unlike setRightText, this does not build the right text first.
     */
    public void setRightTextVisibility(int visibility) {
        ViewUtils.setVisibility(rightText, visibility);
    }

    /**
     * Has no effect until the right text exists. Once it does, disabling switches it to the
     * half-alpha color from initRightText.
     */
    public void setRightViewEnable(boolean enable) {
        if (rightText != null) {
            rightText.setEnabled(enable);
        }
    }

    /**
     * Only stored here; setStatusBarMode reads it on later background changes.
     */
    public void setStatusBarShowMode(boolean statusBarShowMode) {
        this.statusBarShowMode = statusBarShowMode;
    }

    /**
     * Sets the text directly; titleMaxLength, if set, still truncates it.
     */
    public void setTitle(CharSequence title) {
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    /**
     * Replaces this bar as the handler, so title clicks no longer reach listener.onTitleClick. Does
     * nothing unless the title was made clickable.
     */
    public void setTitleClickListener(OnClickListener listener) {
        if (titleClickable && title != null) {
            title.setOnClickListener(listener);
        }
    }

    /**
     * Takes a resolved color int, replacing the resource-based color set in the constructor.
     */
    public void setTitleColor(@ColorInt int color) {
        title.setTextColor(color);
    }
}
