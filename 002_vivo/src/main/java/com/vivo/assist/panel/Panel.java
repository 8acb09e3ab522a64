/*
 * Operations callers use on a panel: add, remove or clear function buttons by id, set the target
 * package, toggle notification marks, and read row two's visibility.
 */
package com.vivo.assist.panel;

import android.content.Context;

public interface Panel {
    public void addFunction(Context context, int functionIndex, int count);

    public void removeFunction(int functionIndex);

    public void clearFunctions();

    public void updateTargetPackageName(String packageName);

    public void setPersonalShowNotification(int visibility);

    public void setGiftShowNotification(int visibility);

    public int getPanelLayouttwoVisiblity();
}
