/*
 * Describes each button of a toggle group to accessibility services as an item in a one-row
 * collection. Its column is its position among earlier buttons accepted by the group's check, and
 * it is reported as selected when checked.
 */
package app.button;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final MaterialButtonToggleGroup group;

    public ToggleGroupAccessibilityDelegate(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this.group = materialButtonToggleGroup;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        int index;
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        int ignored = MaterialButtonToggleGroup.l;
        if (view instanceof MaterialButton) {
            index = 0;
            // Walks children in layout order until the target view, for example children A (a
            // button that passes the check), a non-button, then target B give B column 1.
            for (int childIndex = 0; childIndex < this.group.getChildCount(); childIndex++) {
                View childAt = this.group.getChildAt(childIndex);
                if (childAt == view) {
                    // Arguments are row 0, row span 1, column index, column span 1, not a heading,
                    // and selected when the button is checked.
                    accessibilityNodeInfoCompat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, index, 1, false, ((MaterialButton) view).isChecked()));
                    return;
                } else {
                    // Non-button children and buttons the group check rejects do not advance the
                    // column.
                    if ((childAt instanceof MaterialButton) && this.group.c(childIndex)) {
                        index++;
                    }
                }
            }
        } else {
            this.group.getClass();
        }
        // Not found among the group's visible buttons.
        index = -1;
        // Reached when the loop ends without meeting the view, so column -1 is reported.
        accessibilityNodeInfoCompat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, index, 1, false, ((MaterialButton) view).isChecked()));
    }
}
