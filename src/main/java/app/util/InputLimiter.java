/*
 * Caps the length of an EditText's text and can show a live "current/max" counter in a TextView.
 * limitInput sets the counter to 0/max, then adds a TextWatcher. Its onTextChanged records the new
 * text, and its afterTextChanged updates the counter and trims the text once the recorded text is
 * longer than maxNum.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class InputLimiter {

    /**
     * 动态限制输入
     *
     * @param edt         EditText
     * @param wordNum     当前字数textView
     * @param maxNum      最大限制
     */
    @SuppressLint("SetTextI18n")
    public static void limitInput(EditText edt, @androidx.annotation.Nullable final TextView wordNum, final int maxNum) {
        if (wordNum != null) {
            // Starts at 0 whatever the EditText already holds; the count is corrected on the first
            // text change.
            wordNum.setText("0/" + maxNum);
        }
        edt.addTextChangedListener(new TextWatcher() {
            public CharSequence lastText;
            public int selectionStart;
            public int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, final int start, int count, final int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, final int start, int before, final int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (wordNum != null) {
                    wordNum.setText(s.length() + "/" + maxNum);
                }
                selectionStart = edt.getSelectionStart();
                selectionEnd = edt.getSelectionEnd();
                if (lastText.length() > maxNum) {
                    // Removes the character just before the cursor, then writes the text back and
                    // moves the cursor to its earlier start position.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    edt.setText(s);
                    edt.setSelection(tempSelection);//恢复光标位置
                }
            }
        });
    }
}
