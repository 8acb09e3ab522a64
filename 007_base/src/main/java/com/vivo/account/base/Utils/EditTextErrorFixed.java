/*
 * An EditText that stores the icon passed to setError and applies it again through reflection on
 * the TextView's internal editor on API 17 and above. This happens both on each setError call and
 * after every focus change. It also consumes the delete key before the IME sees it when the field
 * is empty.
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

public class EditTextErrorFixed extends EditText {
	/**
	 * The last icon given to setError; null after a call that clears the icon.
	 */
	private Drawable errorDrawable = null;
	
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
    	// 内容为空时消费删除键事件.
    	if(TextUtils.isEmpty(getText().toString()) && keyCode == KeyEvent.KEYCODE_DEL){
    		// Returning true stops the delete event from going any further while the text is
    		// empty.
    		return true;
    	}
    	return super.onKeyPreIme(keyCode, event);
    }

	@Override
	public void setError(CharSequence error, Drawable icon) {
		super.setError(error, icon);
		errorDrawable = icon;
		applyErrorIcon(icon);
	}
	
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// The stored icon is applied after the base focus handling has run.
		applyErrorIcon(errorDrawable);
	}
	
	private void applyErrorIcon(Drawable icon){
		if(icon == null){
			return;
		}
		// On API levels below 17 nothing is done, and a null icon is skipped above.
		if(Build.VERSION.SDK_INT < 17){
			return;
		}
		try {
			Class<?> textviewClass = Class.forName("android.widget.TextView");
			Field mEditor = textviewClass.getDeclaredField("mEditor");
			mEditor.setAccessible(true);

			Class<?> editorClass = Class.forName("android.widget.Editor");
			Method setErrorIcon = editorClass.getDeclaredMethod("setErrorIcon", Drawable.class);
			setErrorIcon.setAccessible(true);

			// setErrorIcon is invoked on this view's mEditor object; any exception, such as a
			// missing field or method, is swallowed and the icon set by the base setError stays.
			setErrorIcon.invoke(mEditor.get(this), icon);
		} catch (Exception e) {
		}
	}
}
