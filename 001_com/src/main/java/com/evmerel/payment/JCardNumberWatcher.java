/*
 * Spaces JCardActivity's cardNumber field into blocks of four digits while the user edits it.
 * beforeTextChanged clears the shared buffer and notes how many spaces the old text had, and
 * onTextChanged puts the new text in the buffer. afterTextChanged then respaces it, sets it back
 * and shifts the cursor.
 */
package com.evmerel.payment;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class JCardNumberWatcher implements TextWatcher
{
	private JCardActivity activity;

	private int lastLength;

	private int currentLength;

	private boolean textChanged;

	private int cursorPosition;

	private StringBuffer textBuffer;

	private int spaceCount;

	private char[] charBuffer;

	JCardNumberWatcher(JCardActivity activity)
	{
		this.activity = activity;
		this.lastLength = 0;
		this.currentLength = 0;
		this.textChanged = false;
		this.cursorPosition = 0;
		this.textBuffer = new StringBuffer();
		this.spaceCount = 0;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		currentLength = s.length();
		textBuffer.append(s.toString());

		// Flipping the flag lets the setText in afterTextChanged re-enter here while it is still
		// true and clear it, so that nested pass skips reformatting. Text of three or fewer
		// characters is never respaced.
		if ((currentLength != lastLength) && (currentLength > 3) && !textChanged)
		{
			textChanged = true;
		}
		else
		{
			textChanged = false;
		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		lastLength = s.length();
		if (textBuffer.length() > 0)
		{
			textBuffer.delete(0, textBuffer.length());
		}
		//计算空格数
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) == ' ')
			{
				spaceCount++;
			}
		}
	}

	public void afterTextChanged(Editable s)
	{
		int i;
		if (textChanged)
		{
			// 获取光标位置
			cursorPosition = activity.cardNumber.getSelectionEnd();

			int j = 0;
			while (j < textBuffer.length())
			{
				if (textBuffer.charAt(j) == ' ')
				{
					textBuffer.deleteCharAt(j);
				}
				else
				{
					j++;
				}
			}

			j = 0;
			for (i = 0; i < textBuffer.length(); i++)
			{
				// Later digits shift right after each insert, so 12345678 becomes 1234 5678.
				if (i == 4 || i == 9 || i == 14 || i == 19)
				{
					textBuffer.insert(i, ' ');
					j++;
				}
			}
			// Old text 1234 5678 has one space. A ninth digit typed at the end leaves the cursor
			// at 10, the respaced text has two spaces, and the cursor moves to 11.
			if (j > spaceCount)
			{
				cursorPosition = cursorPosition + (j - spaceCount);
			}

			charBuffer = new char[textBuffer.length()];
			textBuffer.getChars(0, textBuffer.length(), charBuffer, 0);

			String str = textBuffer.toString();
			if (cursorPosition > str.length())
			{
				cursorPosition = str.length();
			}
			else if (cursorPosition < 0)
			{
				cursorPosition = 0;
			}
			// 添加空格位置
			activity.cardNumber.setText(str);
			Editable eText = activity.cardNumber.getText();

			Selection.setSelection(eText, cursorPosition);
			textChanged = false;
		}
	}

}
