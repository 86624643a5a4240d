package com.zaltelio.common;

/**
 * What a native ad is, for a user's feedback on it.
 */
public class FeedbackMaterialBean {
    public String title;
    public String appName;

    public FeedbackMaterialBean(String title, String appName) {
        this.title = title;
        this.appName = appName;
    }
}
