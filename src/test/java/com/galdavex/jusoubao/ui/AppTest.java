/*
 * Runs MainActivity under Robolectric against a MockWebServer on port 8087. The server answers the
 * app's paths from files under stubs and records any other request body as an ad report. Probe
 * logs the base activity's hooks, await pumps the main looper while OkHttp threads deliver
 * replies, and home() waits for the game list to be laid out. splashId, rewardId, systemInfoCode
 * and MyApp's statics steer the replies and app state.
 */
package com.galdavex.jusoubao.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavex.jusoubao.R;
import com.galdavex.jusoubao.bean.TokenBean;
import com.galdavex.jusoubao.ui.adapter.HomeAdapter;
import com.galdavex.jusoubao.ui.base.BaseFragment;
import com.galdavex.jusoubao.ui.fuzhu.ProgressDialog;
import com.galdavex.jusoubao.utils.SpUtils;
import com.google.gson.Gson;

import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import okio.Buffer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** The app as it starts, against an API on base_url's port that serves the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Put in place of splash-1 and reward-1 in the system/info reply; "" gives that ad an empty
     * placement id.
     */
    String splashId = "splash-1", rewardId = "reward-1";
    /**
     * Status for /system/info; 500 sends the presenter to view.fail.
     */
    int systemInfoCode = 200;
    final List<String> reports = new CopyOnWriteArrayList<>();
    final MockWebServer server = new MockWebServer();

    /** MainActivity with its base's hooks recorded. */
    public static class Probe extends MainActivity {
        final List<String> calls = new CopyOnWriteArrayList<>();

        /**
         * openAds and OpenSuccess only record and skip the base code, while goMain still calls
         * super so the home list and banner appear.
         */
        @Override public void openAds() { calls.add("openAds"); }
        @Override public void OpenSuccess() { calls.add("OpenSuccess"); }
        @Override public void goMain() { calls.add("goMain"); super.goMain(); }
        /**
         * Records the arguments joined by spaces, e.g. "null 12 true"; the base version does not
         * run.
         */
        @Override public void rewardAdsSuccess(String eCPM, String ecpm, boolean reward) {
            calls.add(eCPM + " " + ecpm + " " + reward);
        }
        @Override public void rewardAdsSuccess(String eCPM, String ecpm, boolean reward, ProgressDialog dialog) {
            calls.add(eCPM + " " + ecpm + " " + reward + " " + (dialog != null));
        }
    }

    @Before
    public void startApi() throws Exception {
        // Paths are relative to the working directory, so the tests must run from the project
        // root.
        String info = Files.readString(Path.of("stubs/system_info.json"));
        String games = Files.readString(Path.of("stubs/games.json"));
        // One buffer is read in, and each /icon.png reply gets a clone, since a Buffer is emptied
        // when read.
        Buffer icon = new Buffer().write(Files.readAllBytes(Path.of("stubs/icon.png")));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/user/token": return new MockResponse().setBody("{\"data\":\"tok-1\"}");
                    case "/system/info": return new MockResponse().setResponseCode(systemInfoCode)
                            .setBody(info.replace("splash-1", splashId).replace("reward-1", rewardId));
                    case "/game/list": return new MockResponse().setBody(games);
                    case "/icon.png": return new MockResponse().setBody(icon.clone());
                }
                // Any other path counts as an ad report; its body is kept and answered with the
                // running count, e.g. {"data":"3"} for the third.
                reports.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"data\":\"" + reports.size() + "\"}");
            }
        });
        server.start(8087);
    }

    @After
    public void reset() throws Exception {
        server.shutdown();
        // MyApp's statics outlive a test, so they go back to their defaults here for the next one.
        MyApp.systemInfoBean = null;
        MyApp.isNoRisk = true;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms looper time and 10 ms real sleep, about 5 s real before the
        // final assert fails. The sleep lets OkHttp threads finish; the idle runs what they posted
        // with runOnUiThread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView list(MainActivity a) {
        return a.findViewById(R.id.list);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static Probe home() throws InterruptedException {
        Probe a = Robolectric.setupActivity(Probe.class);
        // Three rows is the game count the tests expect from games.json; reaching it means the
        // list reply was applied.
        await(() -> list(a) != null && list(a).getChildCount() == 3);
        return a;
    }

    @Test
    public void launchJoinsActivityListWithLoadingDialogAndLeavesOnDestroy() {
        var launch = Robolectric.buildActivity(Probe.class).setup();
        assertTrue(MyApp.activityList.contains(launch.get()));
        assertSame(launch.get().loadingDialog, ShadowDialog.getLatestDialog());
        launch.destroy();
        assertFalse(MyApp.activityList.contains(launch.get()));
    }

    @Test
    public void tokensAreStored() throws Exception {
        Probe a = Robolectric.setupActivity(Probe.class);
        var sp = a.getSharedPreferences(SpUtils.NAME, 0);
        // The userToken reply's data string tok-1 is expected under TOKEN; loginUser then
        // overwrites it at once, with no await.
        await(() -> "tok-1".equals(sp.getString("TOKEN", null)));
        a.loginUser(new Gson().fromJson("{\"data\":{\"token\":\"tok-2\"}}", TokenBean.class));
        assertEquals("tok-2", sp.getString("TOKEN", null));
    }

    @Test
    public void systemInfoSetsAdIdsAndClosesDialogAndAFailedCallClosesItToo() throws Exception {
        Probe a = Robolectric.setupActivity(Probe.class);
        await(() -> MyApp.systemInfoBean != null);
        assertEquals("banner-1", MyApp.systemInfoBean.getData().getAd().getBannerAd());
        assertFalse(a.loadingDialog.isShowing());
        // Cleared so the check below shows that a 500 reply sets nothing yet still closes b's
        // dialog.
        MyApp.systemInfoBean = null;
        systemInfoCode = 500;
        Probe b = Robolectric.setupActivity(Probe.class);
        await(() -> !b.loadingDialog.isShowing());
        assertNull(MyApp.systemInfoBean);
    }

    @Test
    public void splashPlaysThenGoesMainOrGoesAtOnceWithoutId() throws Exception {
        // Calls go openAds, OpenSuccess, goMain with a splash id; with an empty one the splash is
        // skipped and only goMain is logged.
        assertEquals(List.of("openAds", "OpenSuccess", "goMain"), home().calls);
        splashId = "";
        assertEquals(List.of("goMain"), home().calls);
    }

    @Test
    public void homeListShowsGamesAndTapOpensUrl() throws Exception {
        Probe a = home();
        View row = list(a).getChildAt(0);
        assertEquals("2048", text(row.findViewById(R.id.name)));
        await(() -> ((ImageView) row.findViewById(R.id.img)).getDrawable() != null);
        list(a).getChildAt(2).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/games/snake", intent.getDataString());
    }

    @Test
    public void setListTakesNullAsEmptyAndAddListAppends() {
        HomeAdapter adapter = new HomeAdapter(new ArrayList(List.of("a")));
        adapter.addList(List.of("b"));
        assertEquals(2, adapter.getItemCount());
        adapter.setList(null);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void bannerAndNativeAdsShowInTheirContainersAndATapClosesTheBanner() throws Exception {
        Probe a = home();
        ViewGroup banner = a.findViewById(R.id.banner), feed = new RelativeLayout(a);
        a.showNativeAds((RelativeLayout) feed);
        assertEquals("Ad", text(feed.getChildAt(0)));
        assertEquals("Ad", text(banner.getChildAt(0)));
        // WMAd here calls onClosed when a banner view is clicked, after which the container should
        // be empty.
        banner.getChildAt(0).performClick();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void rewardIsGrantedOnCloseInBothFormsAndNotOnLoadError() throws Exception {
        Probe a = home();
        a.showRewardAds("12");
        a.showRewardAds("13", new ProgressDialog(a));
        // Entries 0 to 2 are the launch's openAds, OpenSuccess and goMain; both reward forms then
        // log a null first argument and true for reward.
        assertEquals(List.of("null 12 true", "null 13 true true"), a.calls.subList(3, 5));
        rewardId = "";
        Probe b = home();
        b.showRewardAds("12");
        // With rewardId empty the load fails, so no reward entry follows the three launch calls
        // and the dialog ends up hidden.
        assertEquals(3, b.calls.size());
        assertFalse(b.loadingDialog.isShowing());
        MyApp.systemInfoBean = null;
        b.showRewardAds("12");
        assertFalse(b.loadingDialog.isShowing());
    }

    @Test
    public void shownAdsAreReportedWithTheirFieldsAndChannel() throws Exception {
        Probe a = home();
        a.showInsertAds();
        a.showRewardAds("12");
        // The four expected reports are the splash and banner from launch, then the interstitial
        // and the reward video.
        await(() -> reports.size() == 4);
        for (String report : reports) {
            String[] fields = report.split("&");
            assertEquals(22, fields.length);
            assertEquals("userId=0", fields[12]);
            assertEquals("channel=official", fields[21]);
        }
        assertTrue(reports.stream().anyMatch(r -> r.startsWith("placementId=splash-1&")));
        // %7Becpm%3D12%7D is {ecpm=12} form-encoded, the options map built from ecpm 12.
        assertTrue(reports.stream().anyMatch(r -> r.contains("options=%7Becpm%3D12%7D")));
    }

    @Test
    public void riskSwitchLoadsNoAdsButGrantsRewardAndGoesMain() throws Exception {
        // With the switch off no splash or banner runs, yet goMain happens and the reward is
        // logged with 0 as its first argument.
        MyApp.isNoRisk = false;
        Probe a = home();
        a.showRewardAds("12");
        assertEquals(List.of("goMain", "0 12 true"), a.calls);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.banner)).getChildCount());
    }

    @Test
    public void fontScaleStaysOneWhateverTheSystemSets() {
        RuntimeEnvironment.setFontScale(2f);
        assertEquals(1f, Robolectric.setupActivity(Probe.class).getResources().getConfiguration().fontScale, 0);
    }

    public static class Hooks extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            calls.add("content");
            return new View(inflater.getContext());
        }
        @Override public void initView(View rootView) { calls.add("view"); }
        @Override public void loadData() { calls.add("data"); }
        @Override public void initListener() { calls.add("listener"); }
    }

    @Test
    public void fragmentHooksRunInOrder() {
        Hooks hooks = new Hooks();
        // commitNow runs the fragment's lifecycle before returning, so the hook order can be
        // checked at once.
        Robolectric.setupActivity(Probe.class).getSupportFragmentManager().beginTransaction().add(R.id.content, hooks).commitNow();
        assertEquals(List.of("content", "view", "data", "listener"), hooks.calls);
    }
}
