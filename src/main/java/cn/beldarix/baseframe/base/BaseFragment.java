package cn.beldarix.baseframe.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.beldarix.baseframe.util.EventBusUtil;
import cn.beldarix.baseframe.widget.EmptyLayout;

/**
 * Base of every page: the layout is inflated at once, the page itself is built lazily
 * (initRootLayout) when it is first shown.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    public BaseActivity mContext;
    public View mView;
    @Nullable
    public EmptyLayout mEmptyLayout;
    private boolean isInitView = false;
    private boolean isInitRoot = false;

    public abstract int getLayoutId();

    public abstract View getEmptyLayout();

    public abstract void initView(View mView);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (BaseActivity) getActivity();
        EventBusUtil.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
        }
        isInitView = true;
        return mView;
    }

    /**
     * Runs getData off the main thread, then dealData on it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getData();
                } catch (InterruptedException e) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDetached()) {
                            dealData();
                        }
                    }
                });
            }
        }).start();
    }

    /** Work of the page that runs off the main thread before dealData. */
    public void getData() throws InterruptedException {
    }

    /** Called on the main thread once getData is done. */
    public void dealData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Builds the page once: its views, then its loading/retry layer over getEmptyLayout().
     */
    public void initRootLayout() {
        if (isInitRoot) {
            return;
        }
        isInitRoot = true;
        mEmptyLayout = EmptyLayout.attach(getEmptyLayout(), this);
        initView(mView);
    }

    public boolean isInitView() {
        return isInitView;
    }

    public boolean isInitRoot() {
        return isInitRoot;
    }

    public boolean isHasPrentFragment() {
        return getParentFragment() != null;
    }

    /**
     * Visible to the user: its own hint, and its parent page's when it is nested in one.
     */
    public boolean isUserVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof BaseFragment) || ((BaseFragment) parent).isUserVisible();
        return getUserVisibleHint() && !isHidden() && parentVisible;
    }

    /**
     * The bottom tab of this page was tapped again while it was showing.
     */
    public void clickBottomRefresh() {
    }

    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showContent();
        }
    }

    @Override
    public void showError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showError();
        }
    }

    @Override
    public void retry() {
        showLoading();
    }
}
