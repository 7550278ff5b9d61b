/*
 * Handles taps on the four options of a filter popup window, with mode giving the option index 0
 * to 3. A tap on an option that is not already selected updates the popup's view, tells the
 * listener the chosen index and dismisses the popup; tapping the selected option does nothing and
 * leaves the popup open.
 */
package unnamed;

import android.view.View;

import app.personal.filter.FilterPopupWindow;

public final class ProfileTabSelectListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ProfileTabSelectListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        // Any mode above 3 throws a NullPointerException on the first click.
        switch (mode) {
            case 0: {
                if (!it.isSelected()) {
                    ((FilterPopupWindow) target).updateView(0);
                    // The listener may be null; the view is still updated and the popup still
                    // dismissed.
                    FilterPopupWindow.OnFilterItemClickListener tempVal = ((FilterPopupWindow) target).listener;
                    if (tempVal != null) {
                        tempVal.onFilterItemClick(0);
                    }

                    ((FilterPopupWindow) target).dismiss();
                }
                return;
            }
            case 1: {
                if (!it.isSelected()) {
                    ((FilterPopupWindow) target).updateView(1);
                    FilterPopupWindow.OnFilterItemClickListener tempVal = ((FilterPopupWindow) target).listener;
                    if (tempVal != null) {
                        tempVal.onFilterItemClick(1);
                    }

                    ((FilterPopupWindow) target).dismiss();
                }
                return;
            }
            case 2: {
                // Example: with mode 2, tapping an unselected view calls updateView(2) and
                // onFilterItemClick(2), then dismisses the popup.
                if (!it.isSelected()) {
                    ((FilterPopupWindow) target).updateView(2);
                    FilterPopupWindow.OnFilterItemClickListener tempVal = ((FilterPopupWindow) target).listener;
                    if (tempVal != null) {
                        tempVal.onFilterItemClick(2);
                    }

                    ((FilterPopupWindow) target).dismiss();
                }
                return;
            }
            case 3: {
                if (!it.isSelected()) {
                    ((FilterPopupWindow) target).updateView(3);
                    FilterPopupWindow.OnFilterItemClickListener tempVal = ((FilterPopupWindow) target).listener;
                    if (tempVal != null) {
                        tempVal.onFilterItemClick(3);
                    }

                    ((FilterPopupWindow) target).dismiss();
                }
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
