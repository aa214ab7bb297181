package cn.beldarix.baseframe.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: the layout of getLayoutId, built once (initRootLayout), and a
 * listener told which button closed it.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public BaseActivity mContext;
    public View mView;
    private OnDismissListener mOnDismissListener;
    private boolean isInitView = false;
    private boolean isInitRoot = false;

    public abstract int getLayoutId();

    public abstract View getEmptyLayout();

    public abstract void initView(View mView);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
        }
        isInitView = true;
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRootLayout();
    }

    public void initRootLayout() {
        if (!isInitRoot) {
            isInitRoot = true;
            initView(mView);
        }
    }

    public boolean isInitView() {
        return isInitView;
    }

    public boolean isInitRoot() {
        return isInitRoot;
    }

    public void retry() {
    }

    /** Shows the dialog at the bottom of the screen, full width and this tall. */
    public void setDialogHeight(int height) {
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM);
    }

    /** With isClear the screen behind the dialog is not dimmed. */
    public void setClearAlpha(boolean isClear) {
        getDialog().getWindow().setDimAmount(isClear ? 0f : 0.5f);
    }

    public OnDismissListener getMOnDismissListener() {
        return mOnDismissListener;
    }

    public void setMOnDismissListener(OnDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }

    /**
     * Which button closed the dialog; a dialog with several actions also tells the action (type)
     * and what it acts on.
     */
    public interface OnDismissListener {
        default void onConfirmClick() {
        }

        default void onDismissClick() {
        }

        default void onConfirmClick(int type, int objectId, int userId) {
        }

        default void onDismissClick(int type) {
        }
    }
}
