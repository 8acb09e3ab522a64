/*
 * Keeps two rows of function buttons, indexed by function id, and sends button clicks to each
 * function's command. addFunction gets the Function from FunctionFactory and lets the subclass
 * build its view. It then tags the view with the Function and places it by count. Clicks do
 * nothing until updateTargetPackageName has supplied a package. The second row stays hidden until
 * a button lands in it.
 */
package com.vivo.assist.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assist.AssistWindowManager;
import com.vivo.assist.function.Function;
import com.vivo.assist.function.FunctionFactory;

import java.util.HashMap;

public abstract class BasePanel implements View.OnClickListener, Panel {

    protected ViewGroup mPanelLayoutone;
    protected ViewGroup mPanelLayouttwo;
    protected String mTargetPackageName;
    protected AssistWindowManager mAssistWindowManager;
    /**
     * This raw map goes from boxed function id to button view. It is the only record of which ids
     * are shown, and checking it is how duplicate adds are refused.
     */
    protected HashMap mFunctionViewMap = new HashMap();
    protected Context mContext;

    protected abstract ViewGroup createPanelViewone(Context context, View baseViewone);

    protected abstract ViewGroup createPanelViewtwo(Context context, View baseViewtwo);

    protected abstract View personalShowNotification();

    protected abstract View giftShowNotification();

    protected abstract View createFunctionButtonView(Context context, Function function);

    /**
     * The subclass row factories run before mContext is set, so those overrides must use their
     * context parameter; the second row starts out GONE.
     */
    public BasePanel(Context context, AssistWindowManager assistWindowManager, View baseView) {
        mPanelLayoutone = createPanelViewone(context, baseView);
        mPanelLayouttwo = createPanelViewtwo(context, baseView);
        mPanelLayouttwo.setVisibility(View.GONE);
        mContext = context;
        mAssistWindowManager = assistWindowManager;
    }

    @Override
    public void addFunction(Context context, int id, int functionCount) {
        // A repeated id is ignored, even when it comes with a different count.
        if (mFunctionViewMap.containsKey(id)) {
            return;
        }
        Function function = FunctionFactory.createFunction(context, id);
        View buttonView = createFunctionButtonView(mContext, function);
        buttonView.setOnClickListener(this);
        buttonView.setTag(function);
        mFunctionViewMap.put(id, buttonView);
        // the first row holds up to five buttons, the rest go to the second row
        if (functionCount <= 5) {
            mPanelLayoutone.addView(buttonView);
        } else {
            mPanelLayouttwo.setVisibility(View.VISIBLE);
            mPanelLayouttwo.addView(buttonView);
        }
    }

    @Override
    public void setPersonalShowNotification(int visibility) {
        if (personalShowNotification() == null) {
            return;
        }
        personalShowNotification().setVisibility(visibility);
    }

    @Override
    public void setGiftShowNotification(int visibility) {
        if (giftShowNotification() == null) {
            return;
        }
        giftShowNotification().setVisibility(visibility);
    }

    @Override
    public int getPanelLayouttwoVisiblity() {
        return mPanelLayouttwo.getVisibility();
    }

    @Override
    public void removeFunction(int id) {
        // The map does not record which row holds the button, so removal is tried on both rows;
        // row two stays visible even after it empties.
        if (mFunctionViewMap.containsKey(id)) {
            View buttonView = (View) mFunctionViewMap.get(id);
            mPanelLayoutone.removeView(buttonView);
            mPanelLayouttwo.removeView(buttonView);
            mFunctionViewMap.remove(id);
        }
    }

    @Override
    public void onClick(View v) {
        // A click needs a Function tag, which addFunction sets, and a non-null package name.
        if (v.getTag() instanceof Function && mTargetPackageName != null) {
            Function function = (Function) v.getTag();
            function.command.excute(mContext, mTargetPackageName, mAssistWindowManager);
        }
    }

    @Override
    public void updateTargetPackageName(String packageName) {
        mTargetPackageName = packageName;
    }

    @Override
    public void clearFunctions() {
        mFunctionViewMap.clear();
        mPanelLayoutone.removeAllViews();
        mPanelLayouttwo.removeAllViews();
        mPanelLayouttwo.setVisibility(View.GONE);
    }
}
