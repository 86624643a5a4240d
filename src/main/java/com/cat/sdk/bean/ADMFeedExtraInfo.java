/*
 * Collects the views and settings for a feed ad: views that take clicks, creative click areas, a
 * close button, a free-form extra map and layout parameters for a choice view. Every field is
 * public and also has a getter and setter, so both paths read and write the same value.
 */
package com.cat.sdk.bean;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ADMFeedExtraInfo {

    //点击view
    public List<View> clickViewList = new ArrayList<>();
    //创意点击区域
    public List<View> creativeClickViewList;
    //广告关闭按钮
    public View closeView;
    //额外信息
    public Map<String, Object> extraMap;
    //choice view 的布局参数
    public FrameLayout.LayoutParams choiceViewLayoutParams;

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }

    public List<View> getCreativeClickViewList() {
        return creativeClickViewList;
    }

    public void setCreativeClickViewList(List<View> creativeClickViewList) {
        this.creativeClickViewList = creativeClickViewList;
    }

    public FrameLayout.LayoutParams getChoiceViewLayoutParams() {
        return choiceViewLayoutParams;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams choiceViewLayoutParams) {
        this.choiceViewLayoutParams = choiceViewLayoutParams;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public View getCloseView() {
        return closeView;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }
}
