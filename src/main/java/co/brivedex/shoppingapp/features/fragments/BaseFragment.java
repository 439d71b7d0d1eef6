/*
 * Gives the app's fragments one lifecycle. onAttach hands the context, cast to Activity, to
 * onAttachActivity before any view exists. onCreateView inflates getLayoutId and binds ButterKnife
 * to it. onViewCreated then runs injectDependencies before initViews, so initViews can use
 * injected fields. On teardown, detachPresenter runs while the views are still bound, and only
 * then is the binding released.
 */
package co.brivedex.shoppingapp.features.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates and binds getLayoutId, then runs injectDependencies and initViews;
 * detachPresenter runs when the view goes. The host reads shouldShowBackButton and getSearchTitle for its
 * toolbar.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * ButterKnife binding made in onCreateView and released in onDestroyView; it is null before
     * the first onCreateView.
     */
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a context that is not an Activity throws ClassCastException here.
        onAttachActivity((Activity) context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false lets the container supply layout params while the fragment manager adds
        // the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes first because initViews in subclasses reads the injected fields.
        injectDependencies();
        initViews();
    }

    @Override
    public void onDestroyView() {
        // Called before unbind so a subclass can still reach its views or stop requests that would
        // update them.
        detachPresenter();
        unbinder.unbind();
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    public abstract void injectDependencies();

    public abstract void initViews();

    public abstract void detachPresenter();

    public abstract FragmentActivity onAttachActivity(Activity activity);

    public abstract boolean shouldShowBackButton();

    public abstract String getSearchTitle();
}
