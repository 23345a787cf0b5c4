package app.dialog;

import android.view.View;

import com.britefen.appsmarket.ui.common.RemoveAdsDialogFragment;

// Dispatches a click to the fragment handler selected by type.
public final class RemoveAdsClickListener implements View.OnClickListener {

    public final int type;

    public final RemoveAdsDialogFragment fragment;

    public RemoveAdsClickListener(RemoveAdsDialogFragment removeAdsDialogFragment, int i2) {
        this.type = i2;
        this.fragment = removeAdsDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RemoveAdsDialogFragment removeAdsDialogFragment = this.fragment;
        // Types 0, 1 and 2 select the banner, native and inter handlers. Every other value reaches
        // onCloseClick, so an unknown type closes the dialog rather than failing.
        switch (this.type) {
            case 0:
                RemoveAdsDialogFragment.onBannerButtonClick(removeAdsDialogFragment, view);
                return;
            case 1:
                RemoveAdsDialogFragment.onNativeButtonClick(removeAdsDialogFragment, view);
                return;
            case 2:
                RemoveAdsDialogFragment.onInterButtonClick(removeAdsDialogFragment, view);
                return;
            default:
                RemoveAdsDialogFragment.onCloseClick(removeAdsDialogFragment, view);
                return;
        }
    }
}
