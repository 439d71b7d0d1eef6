package co.brivedex.shoppingapp.utils.base;

/**
 * What every presenter does with its screen's lifecycle.
 */
public interface BasePresenter {

    void dispose();

    void onResume();
}
