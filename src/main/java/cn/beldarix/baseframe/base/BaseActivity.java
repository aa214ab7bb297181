/*
 * Gives every screen its shared setup. onCreate inflates getLayoutId and registers with
 * EventBusUtil, and onDestroy unregisters it and cancels every request added through addSub. The
 * loading, content and error states go to an EmptyLayout attached lazily over getEmptyLayout. The
 * user's id, name, url and number are kept in SharedPreferences under fixed keys, while being
 * logged in depends on the token that HttpClient reads. requestCare, requestLike and
 * requestCollect each send the user to login first, then run an ApiService call, observe its
 * answer on the main thread and write the result back into the view they were given.
 */
package cn.beldarix.baseframe.base;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import cn.beldarix.baseframe.basebean.DataInfoBean;
import cn.beldarix.baseframe.basebean.PersonInfoBean;
import cn.beldarix.baseframe.util.EventBusUtil;
import cn.beldarix.baseframe.util.SharedPreferencesUtilKt;
import cn.beldarix.baseframe.util.ViewUtilKt;
import rx.android.schedulers.AndroidSchedulers;
import cn.beldarix.baseframe.util.FastClickUtil;
import cn.beldarix.baseframe.widget.EmptyLayout;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen: layout, status bar, loading/empty/retry views, request subscriptions,
 * permissions and the logged-in user kept in SharedPreferences.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    private static final int PERMISSION_CODE = 100;
    /**
     * Checked one by one in requestPermissions, so only the ones not yet granted are asked for.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Set in onCreate to this activity, so anonymous callbacks and dialogs can reach the screen
     * without a qualified this.
     */
    public BaseActivity mContext;
    protected EmptyLayout mEmptyLayout;
    /**
     * Created on the first addSub, so a screen that never made a request has none to cancel in
     * onDestroy.
     */
    private CompositeSubscription subscription;
    private ImmersionBar immersionBar;

    public abstract int getLayoutId();

    public abstract View getEmptyLayout();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before any subclass code that looks up views, and before the EmptyLayout is
        // attached over one of them.
        setContentView(getLayoutId());
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so a destroyed screen no longer receives events.
        EventBusUtil.unregister(this);
        if (subscription != null) {
            // With RxJava 1, a subscription added to a CompositeSubscription that is already
            // unsubscribed is cancelled at once, so a request started after onDestroy never
            // delivers.
            subscription.unsubscribe();
        }
    }

    public ImmersionBar getImmersionBar() {
        if (immersionBar == null) {
            // Built once and reused, so later status bar settings all go to the same instance.
            immersionBar = ImmersionBar.with(this);
        }
        return immersionBar;
    }

    public boolean supportSlideBack() {
        // Subclasses return false to opt out.
        return true;
    }

    public CompositeSubscription addSub() {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        return subscription;
    }

    public boolean isFastClick() {
        return FastClickUtil.isFastClick();
    }

    /**
     * Asks for the permissions the app needs; initHandler runs once they are answered.
     */
    public void requestPermissions() {
        // Example: camera already granted, storage and audio not, so the system is asked only for
        // storage and audio.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // With nothing missing, no dialog is shown and initHandler runs at once.
            initHandler();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read, so initHandler runs whatever the user chose for each
        // permission.
        if (requestCode == PERMISSION_CODE) {
            initHandler();
        }
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void initHandler() {
    }

    private EmptyLayout emptyLayout() {
        if (mEmptyLayout == null) {
            // Attached on the first show call rather than in onCreate, so getEmptyLayout may
            // return a view that exists only after the subclass has set up its layout.
            mEmptyLayout = EmptyLayout.attach(getEmptyLayout(), this);
        }
        return mEmptyLayout;
    }

    @Override
    public void showLoading() {
        emptyLayout().showLoading();
    }

    @Override
    public void showContentView() {
        emptyLayout().showContent();
    }

    @Override
    public void showError() {
        emptyLayout().showError();
    }

    @Override
    public void retry() {
        // Subclasses override this to send their request again, after showing loading.
        showLoading();
    }

    public void initSrlMaterialHeader(SmartRefreshLayout srl) {
        // Lets the header be pulled to 2.5 times its height.
        srl.setHeaderMaxDragRate(2.5f);
    }

    public void initSrlRecycler(SmartRefreshLayout srl, RecyclerView recyclerView, boolean isAutoLoadmore) {
        // Refresh stays enabled in this form.
        initSrlRecycler(srl, recyclerView, isAutoLoadmore, true);
    }

    /**
     * Pull to refresh (when enabled) and load more at the list's end; with isAutoLoadmore the next
     * page loads as soon as the last row scrolls into view.
     */
    public void initSrlRecycler(SmartRefreshLayout srl, RecyclerView recyclerView, boolean isAutoLoadmore, boolean isEnableRefresh) {
        srl.setEnableRefresh(isEnableRefresh);
        srl.setEnableAutoLoadmore(isAutoLoadmore);
        recyclerView.setHasFixedSize(true);
    }

    private SharedPreferences preferences() {
        return SharedPreferencesUtilKt.sharedPreferences(this);
    }

    /** Logged in: a login token is stored. */
    public boolean isLoginOnly() {
        // Uses the same token that HttpClient adds to every request, so this check and the server
        // agree about the login.
        return !HttpClient.INSTANCE.getTokenValue().isEmpty();
    }

    /**
     * True when logged in; otherwise opens the login screen (the app's activity for the action
     * {package}.action.LOGIN) and returns false.
     */
    public boolean isNoLoginToLogin() {
        if (isLoginOnly()) {
            return true;
        }
        // setPackage keeps the intent inside this app, so only its own activity for that action
        // can open.
        startActivity(new Intent(getPackageName() + ".action.LOGIN").setPackage(getPackageName()));
        return false;
    }

    public int getUserID() {
        // Reads 0 when no id has been saved; the string getters below read "" instead. Every
        // setter writes with apply, which saves in the background and returns at once.
        return preferences().getInt("user_id", 0);
    }

    public void setUserID(int userId) {
        preferences().edit().putInt("user_id", userId).apply();
    }

    public String getUserName() {
        return preferences().getString("user_name", "");
    }

    public void setUserName(String userName) {
        preferences().edit().putString("user_name", userName).apply();
    }

    public String getUserUrl() {
        return preferences().getString("user_url", "");
    }

    public void setUserUrl(String userUrl) {
        preferences().edit().putString("user_url", userUrl).apply();
    }

    public String getUserNumber() {
        return preferences().getString("user_number", "");
    }

    public void setUserNumber(String userNumber) {
        preferences().edit().putString("user_number", userNumber).apply();
    }

    public void requestCare(int userId, View view, String eventType) {
        // Type 0 takes the branch that hides or shows the view.
        requestCare(userId, view, eventType, 0);
    }

    /**
     * Follows the user, or stops following them, through the backend (login first). The view then
     * shows the new state: with type 1 a text button reads 发消息 or 关注TA, otherwise the view
     * (a follow button) hides once followed.
     */
    public void requestCare(int userId, final View view, String eventType, final int type) {
        // When logged out, the login screen has already opened and nothing is sent.
        if (!isNoLoginToLogin()) {
            return;
        }
        addSub().add(HttpClient.create().care(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<PersonInfoBean>(this, null) {
                    @Override
                    public void next(BaseResponse<PersonInfoBean> t) {
                        // The backend marks a follow with any nonzero isCare. Example with type 0
                        // and a follow button: 1 hides it, 0 shows it again.
                        boolean isCare = t.getData().getIsCare() != 0;
                        ViewUtilKt.showToast(mContext, isCare ? "关注成功" : "已取消关注");
                        if (view instanceof TextView && type == 1) {
                            ((TextView) view).setText(isCare ? "发消息" : "关注TA");
                        } else if (view != null) {
                            view.setVisibility(isCare ? View.GONE : View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * Likes the post (type 0), or takes the like back, through the backend (login first); the
     * text shows the new count, selected while liked.
     */
    public void requestLike(int type, int objectId, final TextView textView, String eventType) {
        if (!isNoLoginToLogin()) {
            return;
        }
        // ApiService.praise takes the object id first and the type second, the reverse of this
        // method's parameters.
        addSub().add(HttpClient.create().praise(objectId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<DataInfoBean>(this, null) {
                    @Override
                    public void next(BaseResponse<DataInfoBean> t) {
                        if (textView != null) {
                            textView.setText(t.getData().getPraiseNum());
                            textView.setSelected(t.getData().getIsPraise() != 0);
                        }
                    }
                }));
    }

    /**
     * Collects the post (type 0), or takes it out of the collection, through the backend (login
     * first); the view is selected while collected.
     */
    public void requestCollect(int type, int objectId, final View view, String eventType) {
        if (!isNoLoginToLogin()) {
            return;
        }
        addSub().add(HttpClient.create().collect(objectId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Integer>(this, null) {
                    @Override
                    public void next(BaseResponse<Integer> t) {
                        // Any nonzero data means the post is now in the collection.
                        boolean isCollect = t.getData() != 0;
                        ViewUtilKt.showToast(mContext, isCollect ? "收藏成功" : "已取消收藏");
                        if (view != null) {
                            view.setSelected(isCollect);
                        }
                    }
                }));
    }

    /** Shares a web page to the platform through the share service. */
    public void shareContent(SHARE_MEDIA platform, String url, String title, String text, String imageUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        // Only success and failure show a toast.
        new ShareAction(this).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ViewUtilKt.showToast(mContext, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ViewUtilKt.showToast(mContext, "分享失败");
            }
        }).share();
    }
}
