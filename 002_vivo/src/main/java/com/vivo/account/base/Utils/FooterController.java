/*
 * Tracks which of four states a list footer is in and shows a matching tip in the footer's
 * TextView, found by the resource name "load_state_tips" through MResource. Each setter changes
 * the state and the text together, so getState matches what is shown once any setter has run; a
 * new controller starts in EMPTY without touching the text.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class FooterController {
    private TextView tipsView;
    private State state;
    private View footerView;
    public FooterController(View footerView,Context context) {
        super();
        this.footerView = footerView;
        this.tipsView = (TextView)(footerView.findViewById(MResource.getIdByName(context, "id",
                "load_state_tips")));
        this.state = State.EMPTY;
    }
    public void setLoading() {
        this.state = State.LOADING;
        this.tipsView.setText("加载中");
    }
    public void setNoMore() {
        this.state = State.NO_MORE;
        this.tipsView.setText("已展示全部内容");
    }
    public void setHasMore() {
        this.state = State.HAS_MORE;
        this.tipsView.setText("点击加载更多");
    }
    public void setEmpty(){
        this.state = State.EMPTY;
        this.tipsView.setText("数据为空");
    }
    public State getState() {
        return state;
    }

    public enum State {
        HAS_MORE, LOADING, NO_MORE, EMPTY
    }
}
