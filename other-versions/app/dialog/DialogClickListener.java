package app.dialog;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.britefen.appsmarket.ui.category.CategoryActivity;
import com.britefen.appsmarket.ui.common.UiDialogs;
import com.britefen.appsmarket.ui.main.MainActivity;

import kotlin.jvm.functions.Function0;

// Dispatches a dialog button click to the handler selected by type.
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public final Object target;

    /**
     * The target must fit the type: 0 a Function0, 1 a DeviceAuthDialog, 2 a LoginManager, 3 a
     * CategoryActivity, any other a MainActivity. A mismatch throws only on click.
     */
    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                UiDialogs.onInfoDialogButtonClick((Function0) obj, dialogInterface, i2);
                return;
            case 1:
                DeviceAuthDialog.d((DeviceAuthDialog) obj, dialogInterface, i2);
                return;
            case 2:
                LoginButton.LoginClickListener.a((LoginManager) obj, dialogInterface, i2);
                return;
            case 3:
                CategoryActivity.onCollectionSelected((CategoryActivity) obj, dialogInterface, i2);
                return;
            default:
                MainActivity.selectCollection((MainActivity) obj, dialogInterface, i2);
                return;
        }
    }
}
