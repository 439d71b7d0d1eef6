/*
 * Base for the app's bottom sheets that splits the fragment lifecycle into four hooks for
 * subclasses. onCreate injects dependencies and calls initData before any view exists.
 * onCreateDialog builds a dialog that opens fully expanded, with keyboard behaviour set by
 * resizeOnKeyboard. onCreateView inflates getLayoutId, forces left-to-right layout and binds
 * annotated fields with ButterKnife, after which onViewCreated calls onViewReady. onDestroyView
 * calls releaseViews and then unbinds, so bound views are usable only from onViewReady to the end
 * of releaseViews.
 */
package co.brivedex.shoppingapp.Sheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.view.ViewCompat;

public abstract class BaseBottomSheet extends BottomSheetDialogFragment {
    private Unbinder unbinder;
    /**
     * Read only in onCreateDialog, which runs after onCreate, so a subclass must set it in its
     * constructor or initData to take effect; both modes resize the window for the keyboard and
     * differ only in whether it starts shown or hidden.
     */
    protected boolean resizeOnKeyboard = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getComponent().inject(this);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_LTR);
        // The returned Unbinder is kept so onDestroyView can clear these same bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
        // releaseViews runs before unbind so subclasses still see their bound views while cleaning
        // up.
        unbinder.unbind();
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // On show, the sheet's Material container is switched to STATE_EXPANDED, so tall content
        // opens at full height instead of the collapsed peek height.
        dialog.setOnShowListener(d -> BottomSheetBehavior.from((FrameLayout)
                ((BottomSheetDialog) d).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED));

        if (dialog.getWindow() != null) {
            if (resizeOnKeyboard) {
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    /**
     * The host that takes this sheet's answers: the activity, or a fragment beside the sheet, of the
     * given type. A sheet that the framework rebuilds after its activity is recreated has lost the
     * listener it was created with, and takes it back from here.
     */
    protected <T> T findHost(Class<T> type) {
        if (type.isInstance(getActivity())) return type.cast(getActivity());
        // The activity wins over fragments; among fragments the first in the manager's list order
        // wins, and null means nothing matched.
        for (Fragment fragment : requireFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    public abstract void onViewReady();

    public abstract void initData();

    public abstract void releaseViews();

    public abstract int getLayoutId();
}
