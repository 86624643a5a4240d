/*
 * Mutable holder that the app fills and passes to UMTFeedAd.register, which swaps a null argument
 * for a fresh instance. Only clickViewList starts non-null, as an empty list; every other field
 * stays null until its setter runs. The setters store the caller's objects as they are, without
 * copying.
 */
package com.lantedex.api.bean;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's views and settings for registering a self-rendered feed ad.
 */
public class UMTFeedExtraInfo {

    //点击view
    private List<View> clickViewList = new ArrayList<>();
    //创意点击区域
    private List<View> creativeClickViewList;
    //广告关闭按钮
    private View closeView;
    //额外信息
    private Map<String, Object> extraMap;
    //choice view 的布局参数
    private FrameLayout.LayoutParams choiceViewLayoutParams;

    /**
     * Returns the stored list itself, so a caller can add views to it directly.
     */
    public List<View> getClickViewList() {
        return clickViewList;
    }

    /**
     * Replaces the list outright, so passing null undoes the empty default.
     */
    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public List<View> getCreativeClickViewList() {
        return creativeClickViewList;
    }

    public void setCreativeClickViewList(List<View> creativeClickViewList) {
        this.creativeClickViewList = creativeClickViewList;
    }

    public View getCloseView() {
        return closeView;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }

    public FrameLayout.LayoutParams getChoiceViewLayoutParams() {
        return choiceViewLayoutParams;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams choiceViewLayoutParams) {
        this.choiceViewLayoutParams = choiceViewLayoutParams;
    }
}
