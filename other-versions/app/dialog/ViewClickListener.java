/*
 * Routes a view click to one of many handlers chosen by the type fixed at construction, casting
 * the stored target to the class that type expects. A target that does not fit its type fails with
 * ClassCastException only when clicked. Most types call a static handler with the target and the
 * view, while types 12 to 14 act directly on text-field helpers: clearing text, running an icon
 * click and toggling password masking.
 */
package app.dialog;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.chartboost.sdk.impl.j9;
import com.chartboost.sdk.impl.ok;
import com.chartboost.sdk.impl.v8;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.material.datepicker.p;
import com.britefen.appsmarket.ui.common.UpdateDialogFragment;
import com.britefen.appsmarket.ui.details.ScreenshotDialogFragment;
import com.britefen.appsmarket.ui.settings.SettingsFragment;
import com.yandex.div.internal.widget.SelectView;
import com.yandex.div.internal.widget.SwitchView;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import textfield.ClearTextHandler;
import textfield.IconClickHandler;
import textfield.PasswordToggleHandler;

// Dispatches a view click to the handler selected by type.
public final class ViewClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                UpdateDialogFragment.dismissDialog((UpdateDialogFragment) obj, view);
                return;
            case 1:
                // For this type the target is a plain Dialog rather than a fragment.
                SettingsFragment.dismissDialog((Dialog) obj, view);
                return;
            case 2:
                MaxNativeAdView.b((MaxNativeAd) obj, view);
                return;
            case 3:
                WebDialog.c((WebDialog) obj, view);
                return;
            case 4:
                DeviceAuthDialog.c((DeviceAuthDialog) obj, view);
                return;
            case 5:
                ToolTipPopup.b((ToolTipPopup) obj, view);
                return;
            case 6:
                ((p) obj).a();
                throw null;
            case 7:
                ScreenshotDialogFragment.onCloseClicked((ScreenshotDialogFragment) obj, view);
                return;
            case 8:
                SelectView.a((SelectView) obj, view);
                return;
            case 9:
                SwitchView.a((SwitchView) obj, view);
                return;
            case 10:
                OverflowMenuWrapper.a((OverflowMenuWrapper) obj, view);
                return;
            case 11:
                IntegrationInspectorActivity.d((IntegrationInspectorActivity) obj, view);
                return;
            case 12:
                // With no attached field nothing happens, not even the refresh.
                ClearTextHandler clearHandler = (ClearTextHandler) obj;
                EditText editText = clearHandler.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText can return null, so the text is cleared only when present.
                    if (text != null) {
                        text.clear();
                    }
                    clearHandler.refresh();
                    return;
                }
                return;
            case 13:
                ((IconClickHandler) obj).handleClick();
                return;
            case 14:
                // Toggles between hidden and visible password text, keeping the cursor position.
                PasswordToggleHandler passwordHandler = (PasswordToggleHandler) obj;
                TextView textView = passwordHandler.textView;
                if (textView != null) {
                    // The end of the selection is read before the swap so it can be restored
                    // afterwards; -1, meaning no selection, is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordHandler.textView;
                    // Masked text becomes plain by removing the transformation (null); any other
                    // state, including no transformation, gets masking.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordHandler.textView.setTransformationMethod(null);
                    } else {
                        passwordHandler.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordHandler.textView.setSelection(selectionEnd);
                    }
                    // Refresh runs after the swap so the handler sees the new masking state.
                    passwordHandler.refresh();
                    return;
                }
                return;
            case 15:
                j9.b.a((j9) obj, view);
                return;
            case 16:
                ok.a((ok) obj, view);
                return;
            // Any type not listed above, including negatives, falls through to this handler.
            default:
                v8.a((v8) obj, view);
                return;
        }
    }
}
