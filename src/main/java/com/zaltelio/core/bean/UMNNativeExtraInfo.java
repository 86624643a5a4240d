/*
 * A plain holder of an app's views and layout params: each setter stores the given reference as
 * is, without copying or checks, and every field stays null until it is set.
 */
package com.zaltelio.core.bean;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The app's views a native ad is registered with.
 */
public class UMNNativeExtraInfo {
    private List<View> clickViewList;
    private List<View> creativeClickViewList;
    /**
     * It can only be set here; this class offers no getter for it.
     */
    private FrameLayout.LayoutParams choiceViewLayoutParams;
    private View closeView;

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public List<View> getCreativeClickViewList() {
        return creativeClickViewList;
    }

    public void setCreativeClickViewList(List<View> creativeClickViewList) {
        this.creativeClickViewList = creativeClickViewList;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams choiceViewLayoutParams) {
        this.choiceViewLayoutParams = choiceViewLayoutParams;
    }

    public View getCloseView() {
        return closeView;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }
}
