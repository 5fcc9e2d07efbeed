/*
 * A plain AppCompatImageView with its two standard constructors plus a nested Style enum; it adds
 * no drawing or cropping behavior of its own.
 */
package com.rs.foundation.ip.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 图片选择器的裁剪视图; 选择配置只用到裁剪框的样式
 */
public class CropImageView extends AppCompatImageView {

    /**
     * 裁剪框样式: 矩形或圆形
     */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
