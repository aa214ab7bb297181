package cn.beldarix.baseframe.base;

/**
 * A screen or page that shows the loading, content and retry states of its requests.
 */
public interface BaseView {
    void showLoading();

    void showContentView();

    void showError();

    void retry();
}
