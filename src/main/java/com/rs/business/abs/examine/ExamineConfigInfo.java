package com.rs.business.abs.examine;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import androidx.annotation.Keep;

import java.util.List;

public class ExamineConfigInfo {

    @lLlllIl_2("versionCode")
    public int versionCode;
    @lLlllIl_2("channels")
    public List<String> channels;

    @Keep
    public ExamineConfigInfo() {}
}
