/*
 * Mirrors the declare-styleable data of four custom views from the app's R class. Each int[] field
 * is the attribute set that a view passes to obtainStyledAttributes. Each Group_attr int is a
 * position in the TypedArray that call returns. An index therefore has meaning only with the array
 * of its own group.
 */
package com.base.common.ui;

import com.norvanor.tools.pan.R;

/**
 * 自定义属性 (declare-styleable) 的 id
 */
public final class StyleableIds {
    /**
     * Pass this array with the AttributeSet to obtainStyledAttributes. The TitleBar_ indices below
     * then read from the resulting TypedArray, e.g. getString(TitleBar_ct_title).
     */
    public static final int[] TitleBar = R.styleable.TitleBar;
    public static final int TitleBar_ct_back_color = R.styleable.TitleBar_ct_back_color;
    public static final int TitleBar_ct_back_drawable = R.styleable.TitleBar_ct_back_drawable;
    public static final int TitleBar_ct_background_color = R.styleable.TitleBar_ct_background_color;
    public static final int TitleBar_ct_bottom_divider_color = R.styleable.TitleBar_ct_bottom_divider_color;
    public static final int TitleBar_ct_right_text = R.styleable.TitleBar_ct_right_text;
    public static final int TitleBar_ct_right_text_drawable = R.styleable.TitleBar_ct_right_text_drawable;
    public static final int TitleBar_ct_right_text_drawable_flip = R.styleable.TitleBar_ct_right_text_drawable_flip;
    public static final int TitleBar_ct_show_back = R.styleable.TitleBar_ct_show_back;
    public static final int TitleBar_ct_show_bottom_divider = R.styleable.TitleBar_ct_show_bottom_divider;
    public static final int TitleBar_ct_show_status_bar_mode = R.styleable.TitleBar_ct_show_status_bar_mode;
    public static final int TitleBar_ct_title = R.styleable.TitleBar_ct_title;
    public static final int TitleBar_ct_title_clickable = R.styleable.TitleBar_ct_title_clickable;
    public static final int TitleBar_ct_title_gravity = R.styleable.TitleBar_ct_title_gravity;
    public static final int TitleBar_ct_title_margin_end = R.styleable.TitleBar_ct_title_margin_end;
    public static final int TitleBar_ct_title_margin_start = R.styleable.TitleBar_ct_title_margin_start;
    public static final int TitleBar_ct_title_max_length = R.styleable.TitleBar_ct_title_max_length;
    public static final int TitleBar_ct_title_max_width = R.styleable.TitleBar_ct_title_max_width;
    public static final int TitleBar_ct_title_text_color = R.styleable.TitleBar_ct_title_text_color;
    /**
     * The four corner indices below pair only with this array. Using them on a TypedArray from
     * another group would read unrelated attributes.
     */
    public static final int[] RoundImageView = R.styleable.RoundImageView;
    public static final int RoundImageView_top_left_radius = R.styleable.RoundImageView_top_left_radius;
    public static final int RoundImageView_top_right_radius = R.styleable.RoundImageView_top_right_radius;
    public static final int RoundImageView_bottom_left_radius = R.styleable.RoundImageView_bottom_left_radius;
    public static final int RoundImageView_bottom_right_radius = R.styleable.RoundImageView_bottom_right_radius;
    /**
     * The attributes here are named *_corner_radius, unlike RoundImageView's *_radius, so the two
     * groups' indices are not interchangeable.
     */
    public static final int[] RoundRelativeLayout = R.styleable.RoundRelativeLayout;
    public static final int RoundRelativeLayout_top_left_corner_radius = R.styleable.RoundRelativeLayout_top_left_corner_radius;
    public static final int RoundRelativeLayout_top_right_corner_radius = R.styleable.RoundRelativeLayout_top_right_corner_radius;
    public static final int RoundRelativeLayout_bottom_left_corner_radius = R.styleable.RoundRelativeLayout_bottom_left_corner_radius;
    public static final int RoundRelativeLayout_bottom_right_corner_radius = R.styleable.RoundRelativeLayout_bottom_right_corner_radius;
    /**
     * Like the other groups, these are positions within the TagLayout array, not global attribute
     * ids.
     */
    public static final int[] TagLayout = R.styleable.TagLayout;
    public static final int TagLayout_choiceMode = R.styleable.TagLayout_choiceMode;
    public static final int TagLayout_defaultChoicePosition = R.styleable.TagLayout_defaultChoicePosition;
    public static final int TagLayout_max_line_num = R.styleable.TagLayout_max_line_num;
}
