/*
 * Base for the app's activities. onCreate requests a no-title window, sets the subclass layout,
 * registers the activity in MyApp.activityList and builds a MainPresenter with itself as the view.
 * It then runs initVar, initView, initAttr and initAction in that order and last shows a
 * LoadingDialog. The show*Ads methods load banner, interstitial, native, splash and rewarded ads
 * through helper classes, using placement IDs read from MyApp.systemInfoBean, and UploadAdinfo
 * reports each shown ad to the presenter. Subclasses react to ad outcomes by overriding the empty
 * hooks goMain, openAds, OpenSuccess and rewardAdsSuccess.
 */
package com.galdavex.jusoubao.ui.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galdavex.jusoubao.R;
import com.galdavex.jusoubao.bean.AdsBean;
import com.galdavex.jusoubao.bean.ResultBean;
import com.galdavex.jusoubao.bean.SystemInfoBean;
import com.galdavex.jusoubao.bean.TokenBean;
import com.galdavex.jusoubao.presenter.MainPresenter;
import com.galdavex.jusoubao.ui.MyApp;
import com.galdavex.jusoubao.ui.dialog.LoadingDialog;
import com.galdavex.jusoubao.ui.fuzhu.GameListBean;
import com.galdavex.jusoubao.ui.fuzhu.ProgressDialog;
import com.galdavex.jusoubao.utils.SpUtils;
import com.galdavex.jusoubao.utils.StringUtils;
import com.galdavex.jusoubao.utilsads.BannerAdsUtils;
import com.galdavex.jusoubao.utilsads.InsertAdsUtils;
import com.galdavex.jusoubao.utilsads.NativeAdsUtils;
import com.galdavex.jusoubao.utilsads.OpenAdsUtils;
import com.galdavex.jusoubao.utilsads.RewardAdsUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;

public abstract class BaseActivity extends AppCompatActivity implements MainPresenter.MainView {

    private BannerAdsUtils bannerAdsUtils;
    private InsertAdsUtils insertAdsUtils;
    private NativeAdsUtils nativeAdsUtils;
    private OpenAdsUtils openAdsUtils;
    private RewardAdsUtils rewardAdsUtils;

    public MainPresenter presenter;
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setWindow must run before setContentView, because requesting a window feature after
        // content is set throws.
        setWindow();
        setContentView(setLayout());
        // Paired with the removal in onDestroy, so the list holds only activities that have not
        // been destroyed.
        MyApp.activityList.add(this);
        // Created before the init hooks so that subclasses can issue presenter requests from them.
        presenter=new MainPresenter(this,this);

        initVar();
        initView();
        initAttr();
        initAction();

        // The dialog exists only from here on, so DialogShow and DialogDismiss called inside the
        // init hooks do nothing.
        loadingDialog=new LoadingDialog(this);
        loadingDialog.show();
    }


    @Override
    public Resources getResources() {
        // On every call this applies a freshly defaulted Configuration to the resources before
        // returning them. Any resource lookup pays that cost, including the channel string read in
        // UploadAdinfo.
        Resources resources = super.getResources();
        //配置不跟随系统字体大小调整
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return super.getResources();
    }
    /*
    * 加载横幅广告
    *
    * */
    public void showBannerAds(RelativeLayout adsView) {
       // When MyApp.isNoRisk is false the container is left untouched, and no ad is requested.
       if(MyApp.isNoRisk==false){
           return;
       }
        // systemInfoBean is set by loadingInitialSystemInfo, so until that callback has run this
        // method does nothing.
        if(MyApp.systemInfoBean!=null){
            bannerAdsUtils=new BannerAdsUtils();
            bannerAdsUtils.setAdsListener(new BannerAdsUtils.AdsListener() {

                @Override
                public void onAdShown(AdInfo adInfo) {
                     UploadAdinfo(adInfo);
                }

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    // On close the banner's views are cleared from the container and the helper
                    // held in the field is destroyed.
                    adsView.removeAllViews();
                    if(bannerAdsUtils!=null) {
                        bannerAdsUtils.destroy();
                    }
                }
            });
            bannerAdsUtils.setAds(this, MyApp.systemInfoBean.getData().getAd().getBannerAd(), "0", adsView);
        }
    }
    /*
    * 加载插屏广告
    *
    * */
    public void showInsertAds() {
        // Same gating as the banner: with isNoRisk false or no system info, nothing loads.
        if(MyApp.isNoRisk==false){
            return;
        }
        if(MyApp.systemInfoBean!=null) {

            insertAdsUtils = new InsertAdsUtils();
            insertAdsUtils.setInsertAds(new InsertAdsUtils.InsertAds() {
                @Override
                public void onInterstitialAdPlayStart(AdInfo adInfo) {
                    UploadAdinfo(adInfo);
                }

                @Override
                public void onInterstitialAdClosed(AdInfo adInfo) {
                    // The helper is released only when the ad closes.
                    if (insertAdsUtils != null) {
                        insertAdsUtils.destroy();
                    }

                }

                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {
                }

            });
            insertAdsUtils.setAds(this, MyApp.systemInfoBean.getData().getAd().getInterstitialAd(),"0");
        }
    }
    /*
    * 加载原生
    *
    * */
    public void showNativeAds(RelativeLayout relativeLayout) {

        if(MyApp.isNoRisk==false){
            return;
        }
        if(MyApp.systemInfoBean!=null) {
            nativeAdsUtils = new NativeAdsUtils();

            // Only exposure is handled; the helper places the ad into the given layout.
            nativeAdsUtils.setAdsListener(new NativeAdsUtils.AdsListener() {
                @Override
                public void onADExposed(AdInfo adInfo) {
                    UploadAdinfo(adInfo);

                }
            });

            nativeAdsUtils.setAds(this, MyApp.systemInfoBean.getData().getAd().getFeedAd(),"0", relativeLayout);
        }

    }
    /*
    * 加载开屏
    *
    * */
    public void showOpenAds(boolean isOpenApp) {

        // With isNoRisk false, goMain runs at once, so a splash screen moves on without any ad.
        if(MyApp.isNoRisk==false){
            goMain();
            return;
        }
        // A splash ad needs system info and a non-empty splash placement ID; otherwise the else
        // branch calls goMain.
        if (MyApp.systemInfoBean != null &&!StringUtils.isEmpty(MyApp.systemInfoBean.getData().getAd().getSplashAd())) {
            openAdsUtils=new OpenAdsUtils();
            openAdsUtils.setAdsListener(new OpenAdsUtils.AdsListener() {
                @Override
                public void onSplashAdSuccessPresent(AdInfo adInfo) {
                    // OpenSuccess runs before the impression is reported.
                    OpenSuccess();
                    UploadAdinfo(adInfo);
                }

                @Override
                public void onSplashAdFailToPresent(WindMillError windMillError, String s) {
                    // isOpenApp decides whether a failure moves on through goMain; when false, the
                    // activity stays and only leaves full screen.
                    if (isOpenApp) {
                        goMain();
                    }
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                @Override
                public void onSplashAdSuccessLoad(String s) {
                    // The openAds hook runs before play, so a subclass can prepare its layout for
                    // the ad.
                    openAds();
                    openAdsUtils.play();
                }

                @Override
                public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
                    if (isOpenApp) {
                        goMain();
                    }
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                @Override
                public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                    Log.e("11111111111111","3");
                    if (isOpenApp) {
                        goMain();
                    }
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // The helper is destroyed only after goMain and the flag reset.
                    if(openAdsUtils!=null){
                        openAdsUtils.destroy();
                    }
                }
            });
            openAdsUtils.setAds(this,MyApp.systemInfoBean.getData().getAd().getSplashAd(),"0");

        } else {
            goMain();
        }
    }


    /**
     * Empty by default; subclasses override these three hooks to react to splash results.
     */
    public  void openAds(){

    }
    public  void goMain(){

    }
    public  void OpenSuccess(){

    }
    /*
    * 加载激励
    *
    * */
    public void showRewardAds(String ecpm) {
        // With isNoRisk false, the reward hook gets eCPM "0" and reward true, so the reward is
        // granted without showing an ad.
        if(MyApp.isNoRisk==false){
            rewardAdsSuccess("0",ecpm,true);
            return;
        }
        // This is a one-element array because the anonymous listener cannot assign a captured
        // local. onVideoRewarded sets it and onVideoAdClosed reads it, so closing before the
        // reward reports false.
        final boolean[] reward = {false};
        if(MyApp.systemInfoBean!=null) {
            // If systemInfoBean is null, no dialog shows and rewardAdsSuccess is never called.
            DialogShow();
            rewardAdsUtils = new RewardAdsUtils();
            rewardAdsUtils.setRewardAds(new RewardAdsUtils.RewardAds() {

                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    DialogDismiss();
                }

                @Override
                public void onVideoAdPlayStart(AdInfo adInfo) {
                    UploadAdinfo(adInfo);
                }

                @Override
                public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                    reward[0] = true;
                    DialogDismiss();
                }

                @Override
                public void onVideoAdClosed(AdInfo adInfo) {
                    DialogDismiss();
                    // Passes the ad's own eCPM first and the caller's ecpm second.
                    rewardAdsSuccess(adInfo.geteCPM(),ecpm,reward[0]);
                }

                @Override
                public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                    // On load or play errors the helper is destroyed and rewardAdsSuccess is not
                    // called, so the subclass gets no result.
                    rewardAdsUtils.destroy();
                    DialogDismiss();
                }

                @Override
                public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
                    rewardAdsUtils.destroy();
                    DialogDismiss();
                }
            });
            rewardAdsUtils.setAds(this, MyApp.systemInfoBean.getData().getAd().getRewardedVideoAd(),"0",ecpm);
        }
    }
    public void rewardAdsSuccess(String eCPM,String ecpm, boolean reward) {

    }
    /**
     * Same flow as the one-argument overload, but passes progressDialog through to the
     * four-argument hook.
     */
    public void showRewardAds(String ecpm, ProgressDialog progressDialog) {
        if(MyApp.isNoRisk==false){
            rewardAdsSuccess("0",ecpm,true,progressDialog);
            return;
        }
        final boolean[] reward = {false};
        if(MyApp.systemInfoBean!=null) {
            DialogShow();
            rewardAdsUtils = new RewardAdsUtils();
            rewardAdsUtils.setRewardAds(new RewardAdsUtils.RewardAds() {

                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    DialogDismiss();
                }

                @Override
                public void onVideoAdPlayStart(AdInfo adInfo) {
                    UploadAdinfo(adInfo);
                }

                @Override
                public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                    reward[0] = true;
                    DialogDismiss();
                }

                @Override
                public void onVideoAdClosed(AdInfo adInfo) {
                    DialogDismiss();
                    rewardAdsSuccess(adInfo.geteCPM(),ecpm,reward[0],progressDialog);
                }

                @Override
                public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                    rewardAdsUtils.destroy();
                    DialogDismiss();
                }

                @Override
                public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
                    rewardAdsUtils.destroy();
                    DialogDismiss();
                }
            });
            rewardAdsUtils.setAds(this, MyApp.systemInfoBean.getData().getAd().getRewardedVideoAd(),"0",ecpm);
        }
    }
    /**
     * Empty hook; subclasses override it to handle the result of a rewarded ad.
     */
    public void rewardAdsSuccess(String eCPM,String ecpm, boolean reward,ProgressDialog progressDialog) {

    }


    /*
     * TOKEN  返回
     * */
    @Override
    public  void userTokenSuccess(ResultBean resultBean){
        // loginUser writes the same "TOKEN" key, so whichever response arrives later wins.
        SpUtils.putString(this, "TOKEN", resultBean.getData());
    }
    @Override
    public void adInfo(ResultBean resultBean) {

    }

    /**
     * Returns the layout resource ID that onCreate passes to setContentView.
     */
    public abstract int setLayout();

    public abstract void initVar();

    public abstract void initView();

    public abstract void initAttr();

    public abstract void initAction();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DialogDismiss is safe here even if onCreate never reached the dialog, because it checks
        // for null.
        MyApp.activityList.remove(this);
        DialogDismiss();
    }

    private void UploadAdinfo(AdInfo adInfo) {
        // Null strings become "", and numbers become decimal strings through concatenation.
        String placementId = adInfo.getPlacementId() == null ? "" : adInfo.getPlacementId();
        String networkPlacementId = adInfo.getNetworkPlacementId() == null ? "" : adInfo.getNetworkPlacementId();
        String networkId = "" + adInfo.getNetworkId();
        String networkName = adInfo.getNetworkName() == null ? "" : adInfo.getNetworkName();
        String groupId = adInfo.getGroupId() == null ? "" : adInfo.getGroupId();
        String abFlag = "" + adInfo.getAbFlag();
        String loadPriority = "" + adInfo.getLoadPriority();
        String playPriority = "" + adInfo.getPlayPriority();
        String ecpm = adInfo.geteCPM() == null ? "" : adInfo.geteCPM();
        String currency = adInfo.getCurrency() == null ? "" : adInfo.getCurrency();
        // The boolean is sent as "1" or "0".
        String isHeaderBidding = adInfo.isHeaderBidding() ? "1" : "0";
        String loadId = adInfo.getLoadId() == null ? "" : adInfo.getLoadId();
        String userId = adInfo.getUserId() == null ? "" : adInfo.getUserId();
        String adType = "" + adInfo.getAdType();
        String networkAdType = "" + adInfo.getNetwork_adType();
        String scene = adInfo.getScene() == null ? "" : adInfo.getScene();
        String pecpm = adInfo.getPecpm()== null ? "" : adInfo.getPecpm();
        // Object-valued fields are sent through their toString form.
        String options = adInfo.getOptions()== null ? "" : adInfo.getOptions().toString();
        String bidType = "" + adInfo.getBidType();
        String adSourceIndex = "" + adInfo.getAdSourceIndex();
        String channelObject = adInfo.getChannelObject()== null ? "" : adInfo.getChannelObject().toString();
        // Every argument is a String, so the order must match presenter.adInfo's parameters
        // exactly; a swap still compiles. The last argument is the app's channel string resource.
        presenter.adInfo(
                placementId, networkPlacementId, networkId, networkName,
                groupId, abFlag, loadPriority, playPriority,
                ecpm, currency, isHeaderBidding, loadId, userId, adType,
                networkAdType, scene, pecpm,options,bidType,
                adSourceIndex,channelObject,getResources().getString(R.string.channel)
        );
    }

    @Override
    public void getRisk(ResultBean resultBean) {

    }

    @Override
    public void getGameData(GameListBean gameListBean) {

    }

    @Override
    public void loadAdvertisementConfiguration(AdsBean adsBean) {

    }

    @Override
    public void fail(int code, String msg) {
        // Dismissal is posted with runOnUiThread, so this callback may arrive on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
            }
        });
    }
    /**
     * Subclasses that override this still run before setContentView, so they may only call window
     * methods that are allowed before content is set.
     */
    public void setWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    @Override
    public void loadingInitialSystemInfo(SystemInfoBean systemInfoBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                // The assignment happens on the UI thread, and the ad methods read this value, so
                // an ad request made before this runs does nothing, or in the splash case calls
                // goMain.
                MyApp.systemInfoBean=systemInfoBean;
            }
        });
    }

    @Override
    public void loginUser(TokenBean loginBean) {
        // Stores the login token under the key userTokenSuccess also uses.
        SpUtils.putString(this, "TOKEN", loginBean.getData().getToken());
    }

    public void DialogDismiss(){
        // The isShowing check lets error, close and destroy paths call this repeatedly.
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
    public void DialogShow(){
        // Does not check isShowing; calling show on a dialog that is already showing leaves it
        // shown.
        if(loadingDialog!=null) {
            loadingDialog.show();
        }
    }
}
