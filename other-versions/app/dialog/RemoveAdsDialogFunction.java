/*
 * Adapts two fragment callbacks to a one-argument function: type 0 forwards the value to
 * onRewardReadyChanged, any other type to onAdLoadResult, and the handler's result is returned.
 */
package app.dialog;

import com.britefen.appsmarket.ui.common.RemoveAdsDialogFragment;

import kotlin.jvm.functions.Function1;

// Forwards a boolean result to the fragment handler selected by type.
public final class RemoveAdsDialogFunction implements Function1<Object, Object> {

    public final int type;

    public final RemoveAdsDialogFragment fragment;

    public RemoveAdsDialogFunction(RemoveAdsDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The argument must be a Boolean or null; any other object throws
                // ClassCastException at the cast.
                return RemoveAdsDialogFragment.onRewardReadyChanged(this.fragment, (Boolean) obj);
            default:
                return RemoveAdsDialogFragment.onAdLoadResult(this.fragment, (Boolean) obj);
        }
    }
}
