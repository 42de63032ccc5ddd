/*
 * Prompts for a password in a dialog that outside taps and the back key cannot cancel, and shows
 * the soft keyboard shortly after opening. Typing hides the error tip, and the eye icon's listener
 * leads to the masked or plain-text display set by updatePasswordView. The back key is reported to
 * PasswordListener without dismissing the dialog. updatePasswordView must run after the views are
 * found, because it reads those fields.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.list.CancelClickListener;
import app.utils.ShowKeyboardRunnable;
import listeners.LoadingClickListener;
import listeners.SortClickListener;

public final class PasswordDialog extends SoftInputDialog {
    public interface PasswordListener {
        void onPasswordEntered(String password);
        void onBackPressed();
    }

    public static final int DEFAULT_STYLE = 0;

    public final Activity activity;
    public final PasswordListener listener;
    /**
     * False by default, so the field starts masked. updatePasswordView reads this flag to pick the
     * icon and the transformation.
     */
    public boolean passwordShown;
    public AppCompatEditText passwordField;
    public AppCompatImageView visibilityIcon;
    public View errorTip;

    public PasswordDialog(Activity context, PasswordListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_enter_password;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        // With both disabled, the key listener below is the only reaction to the back key, and it
        // leaves dismissal to the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        passwordField = findViewById(R.id.et_password);
        visibilityIcon = findViewById(R.id.iv_visible);
        errorTip = findViewById(R.id.ll_error_tip);


        if (passwordField != null) {
            passwordField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (errorTip != null) {
                        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not
                        // shift while the user types. Any edit, including a deletion, hides the
                        // tip.
                        errorTip.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        if (visibilityIcon != null) {
            visibilityIcon.setOnClickListener(new LoadingClickListener(this, 1));
        }

        View btPositive = findViewById(R.id.tv_bt_positive);
        if (btPositive != null) {
            btPositive.setOnClickListener(new SortClickListener(this, 1));
        }

        View btNegative = findViewById(R.id.tv_bt_negative);
        if (btNegative != null) {
            btNegative.setOnClickListener(new CancelClickListener(this, 2));
        }

        if (activity != null && passwordField != null) {
            // The keyboard request is posted to run 120 ms later on the field's queue. An
            // exception while posting is printed and ignored, so the dialog still opens.
            try {
                passwordField.postDelayed(new ShowKeyboardRunnable(passwordField, activity), 120L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Applies the initial passwordShown state once the fields are assigned; calling it earlier
        // would find null views and change nothing.
        updatePasswordView();

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back release goes to onBackPressed and is consumed even when the listener is
                // null. Nothing here dismisses the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    PasswordListener passwordListener = PasswordDialog.this.listener;
                    if (passwordListener != null) {
                        passwordListener.onBackPressed();
                        return true;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Masks or reveals the text according to passwordShown and swaps the eye icon to match. It
     * then places the cursor after the last character; for example, a six-character entry gets
     * selection 6.
     */
    public final void updatePasswordView() {
        if (this.passwordShown) {
            showPassword();
        } else {
            AppCompatImageView appCompatImageView = this.visibilityIcon;
            if (appCompatImageView != null) {
                appCompatImageView.setImageResource(R.drawable.ic_no_display);
            }
            EditText editText = this.passwordField;
            if (editText != null) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        EditText editText2 = this.passwordField;
        if (editText2 != null) {
            try {
                // Wrapped in try/catch, so a failure while setting the selection is printed rather
                // than thrown.
                editText2.setSelection(editText2.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * HideReturnsTransformationMethod shows the typed characters while still hiding carriage
     * returns; this is how the plain-text state is displayed.
     */
    public final void showPassword() {
        AppCompatImageView appCompatImageView = this.visibilityIcon;
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(R.drawable.ic_display);
        }
        EditText editText = this.passwordField;
        if (editText != null) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

}
