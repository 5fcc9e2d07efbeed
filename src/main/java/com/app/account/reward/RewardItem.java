package com.app.account.reward;

import java.io.Serializable;

/**
 * Describes one reward option that Gson maps by the SerializedName keys. selected is transient, so
 * Java serialization skips it, and so does Gson with its default exclusion of transient fields.
 */
public class RewardItem implements Serializable {

    @com.google.gson.annotations.SerializedName("amount")
    public float amount;
    public transient boolean selected;

    @com.google.gson.annotations.SerializedName("title")
    public String title;

    @com.google.gson.annotations.SerializedName("isDefault")
    public boolean isDefault;

    @com.google.gson.annotations.SerializedName("pleaseText")
    public String pleaseText;

    /**
     * intro is stored in pleaseText, and isDefault keeps its false default.
     */
    public RewardItem(float amount, String title, String intro) {
        this.selected = false;
        this.amount = amount;
        this.title = title;
        this.pleaseText = intro;
    }

    public RewardItem(float amount, String title, String intro, boolean isDefault) {
        this.selected = false;
        this.amount = amount;
        this.title = title;
        this.pleaseText = intro;
        this.isDefault = isDefault;
        // An item marked as default also starts selected. For example, passing true makes both
        // flags true.
        this.selected = isDefault;
    }
}
