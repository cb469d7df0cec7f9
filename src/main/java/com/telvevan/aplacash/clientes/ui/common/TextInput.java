/*
 * Wraps an edit text, inflated from view_text_input, in a text input layout so screens can set a
 * hint and read the typed value. Every constructor runs init, which inflates into this view and
 * keeps the edit text for getValue.
 */
package com.telvevan.aplacash.clientes.ui.common;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import com.telvevan.aplacash.clientes.R;

public class TextInput extends TextInputLayout {

    private TextInputEditText textInputEditText;

    public TextInput(Context context) {
        super(context);

        init(context);
    }

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TextInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_text_input, this);

        textInputEditText = (TextInputEditText) findViewById(R.id.inputValue);
    }

    public void setHint(String hint) {
        super.setHint(hint);
    }

    /**
     * Leading and trailing whitespace is dropped, so "  42 " comes back as "42" and spaces alone
     * give an empty string.
     */
    public String getValue() {
        return textInputEditText.getText().toString().trim();
    }

}
