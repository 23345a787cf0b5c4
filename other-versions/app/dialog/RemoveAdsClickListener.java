/*
 * Routes a view click to one of four static handlers of the remove-ads fragment, passing the
 * fragment and clicked view. The type fixed at construction picks the handler: 0
 * onBannerButtonClick, 1 onNativeButtonClick, 2 onInterButtonClick.
 */
package app.dialog;

import android.view.View;

import com.britefen.appsmarket.ui.common.RemoveAdsDialogFragment;

// Dispatches a click to the fragment handler selected by type.
public final class RemoveAdsClickListener implements View.OnClickListener {

    public final int type;

    public final RemoveAdsDialogFragment fragment;

    public RemoveAdsClickListener(RemoveAdsDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RemoveAdsDialogFragment.onBannerButtonClick(this.fragment, view);
                return;
            case 1:
                RemoveAdsDialogFragment.onNativeButtonClick(this.fragment, view);
                return;
            case 2:
                RemoveAdsDialogFragment.onInterButtonClick(this.fragment, view);
                return;
            // Every other type value, including negatives, goes to onCloseClick.
            default:
                RemoveAdsDialogFragment.onCloseClick(this.fragment, view);
                return;
        }
    }
}
