/*
 * Holds a version code and a list of channel names, filled by Gson from the JSON keys of the same
 * names.
 */
package com.rs.business.abs.examine;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;

public class ExamineConfigInfo {

    @SerializedName("versionCode")
    public int versionCode;
    @SerializedName("channels")
    public List<String> channels;

    @Keep
    public ExamineConfigInfo() {}
}
