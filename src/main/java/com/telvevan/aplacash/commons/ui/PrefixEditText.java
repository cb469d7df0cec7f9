/*
 * Text field that keeps a fixed prefix at the start of its contents. The prefix comes from the
 * initial text at construction or from setPrefix. A watcher added in init records the text minus
 * the prefix before each edit. After the edit it restores the prefix if the user shortened or
 * altered it, and moves the cursor to the end.
 */
package com.telvevan.aplacash.commons.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class PrefixEditText extends AppCompatEditText {

    private String prefix;
    /**
     * The text without the prefix as it stood just before the latest edit, used to roll back an
     * edit that broke the prefix.
     */
    private String fix;

    public PrefixEditText(Context context) {
        super(context);
        init();
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setPrefix(String newPrefix) {
        // The stored prefix is trimmed but the field shows the untrimmed string, so any trailing
        // space stays visible after it.
        this.prefix = newPrefix.trim();
        this.setText(newPrefix);
    }

    private void init() {
        prefix = getText().toString().trim();
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                fix = s.toString().replace(prefix, "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int prefixLength = prefix.length();
                // Text shorter than the prefix means part of it was deleted, so only the prefix is
                // restored. The nested setText fires this watcher again, but the new text then
                // starts with the prefix, so nothing more changes.
                if (text.length() < prefixLength) {
                    PrefixEditText.this.setText(prefix);
                    PrefixEditText.this.setSelection(prefix.length());
                } else {
                    String cut = text.substring(0, prefixLength);
                    if (!cut.equals(prefix)) {
                        // The prefix is still present elsewhere and is moved to the front. For
                        // example, "x$5" with prefix "$" becomes "$x5".
                        if (text.contains(prefix)) {
                            PrefixEditText.this.setText(prefix + text.replace(prefix, ""));
                            PrefixEditText.this.setSelection((prefix + text.replace(prefix, "")).length());
                        } else {
                            PrefixEditText.this.setText(prefix + fix);
                            PrefixEditText.this.setSelection((prefix + fix).length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
