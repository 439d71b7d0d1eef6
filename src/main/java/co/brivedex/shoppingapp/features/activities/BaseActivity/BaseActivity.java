package co.brivedex.shoppingapp.features.activities.BaseActivity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's activities: sets and binds getLayoutId, then runs injectDependencies, initViews and
 * afterInitialize in that order; releasePresenter runs when the activity is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        injectDependencies();
        initViews(savedInstanceState);
        afterInitialize();
    }

    @Override
    protected void onDestroy() {
        releasePresenter();
        unbinder.unbind();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void injectDependencies();

    public abstract void initViews(Bundle savedInstanceState);

    public void afterInitialize() {
    }

    public void releasePresenter() {
    }
}
