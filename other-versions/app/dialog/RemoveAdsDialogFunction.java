package app.dialog;

import com.britefen.appsmarket.ui.common.RemoveAdsDialogFragment;

import functions.ReadyCallback;

// Forwards a boolean result to the fragment handler selected by type.
public final class RemoveAdsDialogFunction implements ReadyCallback {

    public final int type;

    public final RemoveAdsDialogFragment fragment;

    public RemoveAdsDialogFunction(RemoveAdsDialogFragment removeAdsDialogFragment, int i2) {
        this.type = i2;
        this.fragment = removeAdsDialogFragment;
    }

    @Override // functions.ReadyCallback
    public final Object invoke(Object obj) {
        RemoveAdsDialogFragment removeAdsDialogFragment = this.fragment;
        // Type 0 goes to onRewardReadyChanged; every other value goes to onAdLoadResult.
        switch (this.type) {
            case 0:
                // The argument must be a non-null Boolean, or the cast or unboxing throws.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return RemoveAdsDialogFragment.onRewardReadyChanged(removeAdsDialogFragment, booleanValue);
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return RemoveAdsDialogFragment.onAdLoadResult(removeAdsDialogFragment, booleanValue2);
        }
    }
}
