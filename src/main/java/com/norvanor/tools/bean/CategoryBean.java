package com.norvanor.tools.bean;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 分类
 */
@Keep
public class CategoryBean {
    /** 标题 */
    @SerializedName("title")
    public String title;

    /** 类型 */
    @SerializedName("type")
    public int type;

    /** 分类列表 */
    @SerializedName("category_list")
    public List<CategoryItemBean> categoryItemList;
}
