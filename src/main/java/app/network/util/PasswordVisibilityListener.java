/*
 * Shows the hotspot password as plain text while its checkbox is checked and masks it again when
 * unchecked, keeping the cursor or selection where it was.
 */
package app.network.util;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.Hotspot;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final Hotspot hotspot;

    public PasswordVisibilityListener(Hotspot activity) {
        this.hotspot = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int selectionStart = this.hotspot.passwordInput.getSelectionStart();
        int selectionEnd;
        if (isChecked) {
            selectionEnd = this.hotspot.passwordInput.getSelectionEnd();
            this.hotspot.passwordInput.setTransformationMethod(null);
        } else {
            selectionEnd = this.hotspot.passwordInput.getSelectionEnd();
            this.hotspot.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        }
        // Changing the transformation method can move the cursor, so the selection read before the
        // change is put back after it.
        this.hotspot.passwordInput.setSelection(selectionStart, selectionEnd);
    }
}
