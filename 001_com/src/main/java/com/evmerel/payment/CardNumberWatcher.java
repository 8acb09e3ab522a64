/*
 * Groups CardActivity's card number into blocks of four digits split by spaces as the user types.
 * beforeTextChanged clears the shared buffer and counts the spaces already there, onTextChanged
 * fills the buffer with the new text, and afterTextChanged respaces it, writes it back and moves
 * the cursor.
 */
package com.evmerel.payment;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class CardNumberWatcher implements TextWatcher
{
	private CardActivity activity;

	private int lastLength;

	private int currentLength;

	private boolean textChanged;

	private int cursorPosition;

	private StringBuffer textBuffer;

	private int spaceCount;

	private char[] charBuffer;

	CardNumberWatcher(CardActivity activity)
	{
		this.activity = activity;
		this.lastLength = 0;
		this.currentLength = 0;
		this.textChanged = false;
		this.cursorPosition = 0;
		this.textBuffer = new StringBuffer();
		this.spaceCount = 0;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		currentLength = s.length();
		textBuffer.append(s.toString());
		// Because the flag is toggled rather than set, the setText in afterTextChanged re-enters
		// here while it is still true and clears it, so that nested pass does nothing. Text of
		// three or fewer characters is never respaced.
		if ((currentLength != lastLength) && (currentLength > 3) && !textChanged)
		{
			textChanged = true;
		}
		else
		{
			textChanged = false;
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		lastLength = s.length();
		if (textBuffer.length() > 0)
		{
			textBuffer.delete(0, textBuffer.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) == ' ')
			{
				spaceCount++;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (textChanged)
		{
			cursorPosition = activity.cardNumberInput.getSelectionEnd();
			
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
			for (int i = 0; i < textBuffer.length(); i++)
			{
				// Each insert shifts the later digits right, so 123456789 becomes 1234 5678 9.
				if (i == 4 || i == 9 || i == 14 || i == 19)
				{
					textBuffer.insert(i, ' ');
					j++;
				}
			}

			// Typing a fifth digit after 1234 leaves the cursor at 5. The text becomes 1234 5, so
			// the cursor moves to 6.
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

			activity.cardNumberInput.setText(str);
			Editable eText = activity.cardNumberInput.getText();

			Selection.setSelection(eText, cursorPosition);
			textChanged = false;
		}
	}

}
