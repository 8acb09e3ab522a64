/*
 * An EditText that remembers the last icon passed to setError and applies it again after each
 * focus change. On API 17 and above it does this through reflection: it reads TextView's private
 * mEditor field and calls the Editor's setErrorIcon. It also swallows the delete key before the
 * IME sees it while the field is empty.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class EditTextErrorFixed extends EditText{  
    /**
     * Holds the last icon given to setError; a null icon turns re-application into a no-op.
     */
    private Drawable errorIcon = null;
    
    public EditTextErrorFixed(Context context) {  
        super(context);  
    }  
   
    public EditTextErrorFixed(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
   
    public EditTextErrorFixed(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
   
    @Override  
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {  
        // Returning true consumes the key, so delete on an empty field goes no further.
        if (TextUtils.isEmpty(getText().toString()) && (keyCode == KeyEvent.KEYCODE_DEL))  
            return true;  
   
        return super.onKeyPreIme(keyCode, event);  
    }  
   
    @Override  
    public void setError(CharSequence error, Drawable icon) {  
        super.setError(error, icon);  
        this.errorIcon = icon;
        applyErrorIcon(icon);
    }  
    
    @Override  
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {  
        super.onFocusChanged(focused, direction, previouslyFocusedRect);  
        // Runs after super, so the stored icon is set once the framework has done its own focus
        // handling.
        applyErrorIcon(this.errorIcon);
    }  
    
    private void applyErrorIcon(Drawable icon) {  
       if(null == icon)
           return;   
        if (Build.VERSION.SDK_INT < 17)  
            return;  
        // Any reflection failure, such as a missing field or method, is swallowed and the icon set
        // by super.setError stays.
        try {  
            Class<?> ownerClass = Class.forName("android.widget.TextView");  
            Field field = ownerClass.getDeclaredField("mEditor");  
            field.setAccessible(true);  
            Class<?> cl = Class.forName("android.widget.Editor");  
            Method method = cl.getDeclaredMethod("setErrorIcon", Drawable.class);  
            method.setAccessible(true);  
            method.invoke(field.get(this), icon);  
        } catch (Exception e) {  
            // ignore  
        }  
    }  
}
