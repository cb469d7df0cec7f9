/*
 * Rewrites an EditText's contents as currency on every change, treating the typed digits as cents
 * and keeping the cursor at the end.
 */
package com.telvevan.aplacash.commons.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.telvevan.aplacash.commons.utils.StringUtils;

public class CurrencyTextWatcher implements TextWatcher {

  private final EditText editText;
  private String current;

  public CurrencyTextWatcher(EditText editText) {
    this.editText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // ignore
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // current holds the last formatted text, so the watcher skips the change caused by its own
    // output.
    if (!s.toString().equals(current)) {
      // Detached while setting text so that setText does not re-enter this watcher.
      editText.removeTextChangedListener(this);
      String cleanString = s.toString().replaceAll("[-$ .,]", "");
      // Minus signs, dollar signs, spaces, dots and commas are stripped and the digits are read as
      // cents. For example, "1,234" becomes 1234, then 12.34 after dividing by 100; empty input
      // gives 0.
      double parsedDouble = cleanString.isEmpty() ? 0 : Double.parseDouble(cleanString);
      String formatted = StringUtils.toCurrencyFormat(parsedDouble / 100, true);
      current = formatted;
      editText.setText(formatted);
      editText.setSelection(formatted.length());
      editText.addTextChangedListener(this);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    // ignore
  }
}
