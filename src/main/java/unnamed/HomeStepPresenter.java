/*
 * Runs the home step screen: it inflates the layout, fills a MultiTypeAdapter list with the items
 * the controller loads, and keeps the header's step count and countdowns moving. Loaded data
 * arrives through onDataLoaded or onLoadError; onDataLoaded replaces the contents of the shared
 * items list. Four Timers then change beans inside that list on the main thread and notify the
 * adapter by position. Steps come from a bound TodayStepService, which is polled, stored and
 * uploaded. EventBus events drive rewards, sign-in checks and reloads. initView must run before
 * any other view call, and onDestroyView undoes its registration, binding and timers.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garrilix.common.app.AppState;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.SignInDataHomeBean;
import com.garrilix.common.bean.reward.RedRewardResultBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.StepWithdrawBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.dialog.ADTransitionDialog;
import com.garrilix.common.event.AdSlotIds;
import com.garrilix.common.event.RewardVideoEvent;
import com.garrilix.common.event.HomeDailyTaskEvent;
import com.garrilix.common.event.RefreshEvent;
import com.garrilix.common.event.SignInRefreshEvent;
import com.garrilix.common.event.VideoClickEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.network.NetworkCallbacks;
import com.garrilix.common.network.RequestLauncher;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.SignRewardDialog;
import com.garrilix.walk.dialog.TargetWithdrawDialog;
import com.garrilix.walk.dialog.WithdrawExtraDialogFragment;
import com.garrilix.walk.dialog.WithdrawSuccessDialog;
import com.garrilix.walk.helper.HomeADHelper;
import com.garrilix.walk.helper.SplashADHelper;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.InnerSplashActivityNew;
import com.garrilix.walk.home.model.ServerCallback;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.reward.fragment.RedRewardResultFragment;
import com.garrilix.walk.widget.FloatingWidget;
import com.garrilix.walk.widget.PullRefreshLayout;
import com.garrilix.walk.widget.XLinearLayoutManager;
import com.belrofen.step.lib.TodayStepService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the pull-to-refresh listener, the message listener and the HomeListener handed to the
 * header binder. Most user actions are forwarded either to HomeCallback, for screen-level work, or
 * to HomeController, for loading data.
 */
public class HomeStepPresenter implements MessageHandlerHolder.MessageListener, PullRefreshLayout.OnRefreshListener, HomeListener, HandlerCallback {

    /**
     * Used to inflate views, start screens and bind the step service. Several handlers check
     * isActivityGone before using it.
     */
    private final Activity activity;
    /**
     * Loads data through switchTab and refreshData. It also holds the pendingState and
     * targetUserRequested flags that onDataLoaded, checkUpgradeDialog and checkTargetWithdraw read
     * and write.
     */
    private HomeController controller;
    private HomeCallback callback;
    private ActivityResultLauncher<Intent> launcher;
    private RelativeLayout rootView;
    /**
     * Created with this presenter as its listener. onDestroyView removes every pending callback
     * and message from it.
     */
    private final MessageHandlerHolder handler = new MessageHandlerHolder(this);
    private ServiceConnection stepConnection;
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private LinearLayout animationLayout;
    private ImageView feedbackView;
    /**
     * The same list object is passed to adapter.setItems. When a load succeeds, index 0 holds the
     * HomeMainUserInfo header. The timers and event handlers change beans in place and notify by
     * index, so onDataLoaded clears and refills this list instead of swapping in a new one.
     */
    private List<Object> items = new ArrayList<>();
    private PullRefreshLayout refreshLayout;
    private XLinearLayoutManager layoutManager;
    private FloatingWidget floatingWidget;
    /**
     * Set by onHomeDailyTaskEvent. When a position-1067 reward video finishes, this is read to
     * work out how many videos are left.
     */
    private HomeTask.DataBean.ListBean currentTaskBean = null;
    private ProgressBar progressBar;
    /**
     * The header from the last successful load. While it is null, openKfPage does nothing and
     * checkSignDialog returns false.
     */
    private HomeMainUserInfo userInfo;
    private com.belrofen.step.lib.IStepService stepService;
    /**
     * Today's count from the service plus AppState.stepOffset. The poll pushes it to the header
     * only when the value changes.
     */
    private int stepSum;
    private Timer timeTimer, redTimer, stepTimer, taskTimer;
    private static final Gson gson = new Gson();
    private boolean signDialogShown = false;
    /**
     * Each flag makes its start method return early, so reloads that call it again do not create a
     * second Timer.
     */
    private boolean redStarted, timeStarted, stepStarted;
    private boolean taskStarted, loadFailed;
    /**
     * Lets only the first successful load post the opening SignInRefreshEvent.
     */
    private boolean firstDataShown;
    /** Sends today's steps to the server; the answer is only logged. */
    private final ServerCallback stepUpload = new ServerCallback(new ResultListener<Object>() {
        @Override
        public void onSuccess(Object data, int code) {
        }

        @Override
        public void onFailure(String msg, int code) {
            Logger.warn("HomeStepView", "step upload failed: " + msg);
        }
    });
    /**
     * Set by openSplashActivity and consumed by onVisible when the screen comes back.
     */
    private boolean toSplash = false;
    /**
     * Set by showRedRewardResult and consumed by onVisible, unless toSplash is consumed first.
     */
    private boolean rewardShown = false;
    private String TAG = "HomeStepView";

    /**
     * Only stores collaborators. No view exists until initView runs.
     */
    public HomeStepPresenter(Activity activity, HomeController controller, HomeCallback callback, ActivityResultLauncher<Intent> launcher) {
        this.activity = activity;
        this.controller = controller;
        this.callback = callback;
        this.launcher = launcher;
    }

    public void onStepWithdraw(StepWithdrawBean bean) {
        if (callback != null) {
            callback.onStepWithdrawRequest(bean);
        }
    }

    /**
     * Passes false for the second argument, where onSignReward passes true for the same callback
     * method.
     */
    public void onFlowReward(FlowRewardBean flowReward) {
        if (callback != null) callback.onGoldReward(flowReward.getGold(), false);
    }

    public void onSignReward(SignRewardBean bean) {
        if (callback != null) callback.onGoldReward(bean.getGold(), true);
    }

    public void onToolImageClick() {
        if (callback != null) {
            callback.onToolImageClick();
        }
    }

    /**
     * The gold value reaches the callback as a decimal string. A null bean is ignored.
     */
    @Override
    public void onGoldReceived(GoldBean goldBean, String source) {
        if (callback != null && goldBean != null)
            callback.updateGoldText("" + goldBean.getGold());
    }

    @Override
    public void onSignTask(HomeSignTask signTask) {
        if (callback != null) callback.onSignTaskClick();
    }

    @Override
    public void onError(String errorMessage) {
        Logger.warn(TAG, "errMsg = " + errorMessage);
    }

    public void onAttach() {

    }

    public void onDetach() {

    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Returns before anything is set up when there is no activity, so getRootView then returns
     * null. EventBus registration comes first so that events posted during the first load reach
     * this presenter. Inflation must precede initAdapter because it looks up views in rootView.
     * Last, a load is requested and the step service is started.
     */
    public void initView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }

        EventBus.getDefault().register(this);
        // Inflated with no parent. The host screen attaches the view it gets from getRootView.
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_step_view, null);
        initAdapter();
        MmkvStore.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        ClickThrottle.reset();
        requestUserInfo();
        startStepService();
    }

    /**
     * Registers one binder per item class. Every item type that onDataLoaded places in items needs
     * a binder here for the adapter to show it.
     */
    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        adapter.register(HomeMainUserInfo.class,
                new MainFlowTopItemViewBinder(this, activity, launcher));
        adapter.register(HomeLotteryTask.class, new HomeLotteryTaskBinder());
        adapter.register(HomeSingleImageTask.class, new HomeSingleImageTaskBinder());
        adapter.register(HomeImageTask.class, new HomeImageTaskBinder());
        // The method reference routes tool-image taps through onToolImageClick to the callback.
        adapter.register(HomeToolImageTask.class, new HomeToolImageTaskBinder(this::onToolImageClick));
        adapter.register(HomeMeDivider.class, new HomeMeDividerBinder());
        adapter.register(HomeTaskCategoryTitle.class, new HomeTaskCategoryTitleBinder());
        adapter.register(VideoTaskInfo.class, new VideoTaskInfoBinder());
        adapter.register(ATMTaskInfo.class, new ATMTaskInfoBinder());
        // Task rows are bound with the home task ad slot id and 0.
        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskBinder(AdSlotIds.SLOT_HOME_TASK, 0));
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        progressBar = rootView.findViewById(R.id.loading_bar);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        animationLayout = rootView.findViewById(R.id.animationLay);
        feedbackView = rootView.findViewById(R.id.feedback_iv);
        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the once-per-tick notifyItemChanged calls from the countdown
        // timers redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttle drops repeated taps, so one tap triggers only one retry.
                if (ClickThrottle.allowClickOnce()) {
                    onEmptyViewClick();
                }
            }
        });

        refreshLayout.setOnRefreshListener(this);
        floatingWidget = rootView.findViewById(R.id.floatingWidget);
        floatingWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFloatingWidgetClick();
                }
            }
        });

        animationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This layout's visibility is set in onDataLoaded from baseData.isBaiYuanFinish().
                // A tap opens CashRedEnvelopeActivity.
                if (activity == null) return;
                Intent intent = new Intent(activity, CashRedEnvelopeActivity.class);
                activity.startActivity(intent);
            }
        });

        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.allowClickOnce()) {
                    // The button is hidden in onDataLoaded when kf_url is empty.
                    openKfPage("意见反馈");
                }
            }
        });
    }

    /**
     * Opens the service page (kf_url) under [title]. It needs loaded user data; without it the tap
     * does nothing.
     */
    private void openKfPage(String title) {
        // Both checks fail until onDataLoaded has stored a header with data.
        if (userInfo == null) return;
        if (userInfo.getData() == null) return;
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // kf_url is passed under "Url", along with "H5" under "Task", the given title and a
        // close-button flag.
        bundle.putString("Url", userInfo.getData().getKf_url());
        bundle.putString("Task", "H5");
        bundle.putString("Title", title);
        bundle.putBoolean("isShowClose", true);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /** The header's 签到 opens the sign-in reward dialog. */
    @Override
    public void onSignClick(HomeSignTask task) {
        openSignDialog();
    }

    /** The header's 帮助 opens the service page. */
    @Override
    public void onHelpClick() {
        openKfPage("帮助");
    }

    /**
     * Pull-to-refresh posts TabConfigEvent and then reloads with switchTab(1), whereas
     * requestUserInfo and onEmptyViewClick use 2. onDataLoaded or onLoadError later turns the
     * refreshing indicator off.
     */
    @Override
    public void onRefresh() {
        if (controller == null) return;
        EventBus.getDefault().post(new TabConfigEvent());
        controller.switchTab(1);
    }

    /**
     * The library starter is triggered first, then the service is started, then it is bound. A
     * startService exception is swallowed so that binding is still attempted, and BIND_AUTO_CREATE
     * creates the service if it is not already running.
     */
    private void startStepService() {
        com.belrofen.step.lib.StepServiceStarter.start(AppState.application);
        Intent intent = new Intent(activity, TodayStepService.class);
        // The notification flag comes from MMKV and defaults to true when it was never stored.
        intent.putExtra("enableNotification", MmkvStore.getBoolean("KEY_SHOW_NOTIFICATION_BAR", true));
        try {
            activity.startService(intent);
        } catch (Exception e) {
            //ignore
        }

        // The connection is kept in stepConnection so that onDestroyView can unbind it.
        activity.bindService(intent, stepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                stepService = com.belrofen.step.lib.IStepService.Stub.asInterface(iBinder);
                try {
                    // For example, a service count of 4200 with stepOffset 300 gives a stepSum of
                    // 4500, which updateStepSum writes into the header.
                    stepSum = stepService.getTodayStep() + AppState.stepOffset;
                    updateStepSum();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                Logger.info(TAG, "----initSetp----onServiceConnected 服务已启动");
                // Polling starts only after connecting, because each poll tick returns early while
                // stepService is null.
                startStepCountdown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Two positions are handled. Position 1067 is the one playExtraVideo sets, and SLOT_COIN is
     * the one showSendingAwardDialog sets. Events from any other position are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardVideoEvent(RewardVideoEvent rewardVideoEvent) {
        if (rewardVideoEvent == null) return;
        if (isActivityGone()) return;
        if (rewardVideoEvent.getPosition() == 1067) {
            if (currentTaskBean != null) {
                int need_num = currentTaskBean.getNeed_num();
                // Counts the video just watched before the server answers, capped at need_num.
                // With need 5 and finish 3, finish becomes 4 and the toast says one more video is
                // needed. With need 5 and finish 5, the value 6 is capped to 5, so the completion
                // toast shows and the splash screen opens at position 10.
                int finish_num = currentTaskBean.getFinish_num() + 1;
                if (finish_num > need_num) {
                    finish_num = need_num;
                }
                // A need_num of 0 or less shows no toast and opens no screen.
                if (need_num > 0 && finish_num > 0) {
                    String title = (need_num == finish_num) ?
                            AppNameHelper.getTaskName() + "已完成，可以去" + AppNameHelper.getWithdrawName() + "啦~" :
                            "再看" + (need_num - finish_num) + "个视频可" + AppNameHelper.getWithdrawName();
                    ToastHelper.showToast(title, false);
                    if (need_num == finish_num) {
                        Intent intent = new Intent(activity, InnerSplashActivityNew.class);
                        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 10);
                        activity.startActivity(intent);
                    }
                }
            }
            // The watched video is counted on the server before the list reloads with the new count.
            RequestLauncher.with(((HomeActivity) activity).getRequests()).getProgress(new NetworkCallbacks.Callback<Object>() {
                @Override
                public void onSuccess(Object data, int code, String msg) {
                    // The list reloads whether the progress request succeeds or fails.
                    requestUserInfo();
                }

                @Override
                public void onFail(boolean serverError, int code, String msg) {
                    requestUserInfo();
                }
            });
            return;
        }
        if (rewardVideoEvent.getPosition() == AdSlotIds.SLOT_COIN) {
            // A completed coin video makes the controller reload its data.
            controller.refreshData();
        }
    }

    /**
     * Only the header at index 0 is updated. The gold value is taken from MMKV's KEY_USER_GOLD,
     * not from the event: the string is parsed as a long and cast to int, so "1250" shows 1250,
     * and a missing key falls back to "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        if (event == null) return;
        if (items == null || items.isEmpty()) return;
        Object obj = items.get(0);
        if (obj instanceof HomeMainUserInfo) {
            HomeMainUserInfo info = (HomeMainUserInfo) obj;
            HomeMainUserDataBean data = info.getData();
            if (data == null) return;
            data.setGold((int) ParseUtils.parseLong(MmkvStore.getString("KEY_USER_GOLD", "0")));
            if (adapter != null) adapter.notifyItemChanged(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDailyTaskEvent(HomeDailyTaskEvent homeDailyTaskEvent) {
        if (homeDailyTaskEvent == null) return;
        if (isActivityGone()) return;
        // The task is stored even when its URL does not match, so a later 1067 reward event still
        // uses it.
        currentTaskBean = homeDailyTaskEvent.getTask();
        if (currentTaskBean == null) return;
        String url = currentTaskBean.getUrl();
        if (url.contains("xinrentixian")) {
            // The transition dialog finishes by calling playExtraVideo, which starts the
            // position-1067 reward video.
            ADTransitionDialog.show(activity, "", this::playExtraVideo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeExtraVideoTaskClickEvent(VideoClickEvent clickEvent) {
        if (clickEvent == null) return;
        if (isActivityGone()) return;
        if (!ClickThrottle.allowClickOnce()) return;
        // While currentCount is below requiredCount, a coin video is offered instead. Otherwise
        // the extra-withdraw dialog opens, unless getSytxcs() returns 0.
        if (clickEvent.currentCount < clickEvent.requiredCount) {
            showSendingAwardDialog("coin");
            return;
        }
        if (AppConfig.configBean.getSytxcs() == 0) return;
        // The cast requires a HomeActivity to supply the fragment manager.
        WithdrawExtraDialogFragment.getInstance().showDialog(((HomeActivity) activity).getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(SignInRefreshEvent event) {
        if (event == null) return;
        if (!event.isRefresh()) return;
        // A true result means checkSignDialog opened a dialog or an ad, and that path's own
        // callbacks reload later. Otherwise the tasks reload after 200 ms.
        if (checkSignDialog()) return;
        rootView.postDelayed(this::refreshTasks, 200);
    }

    @Override
    public void onWithdrawClick() {
        if (callback != null) callback.onWithdraw();
    }

    @Override
    public void onHeaderTaskClick(MainHeaderTaskBean bean) {
        if (callback != null) callback.onHeaderTask(bean);
    }

    public void onVisible() {
        Logger.info(TAG, "onVisible");
        // Coming back from the splash screen takes priority and clears the reward flag's chance to
        // post this time. Both paths post SignInRefreshEvent(true), which reaches onSignIn.
        if (toSplash) {
            toSplash = false;
            EventBus.getDefault().post(new SignInRefreshEvent(true));
            return;
        }

        if (rewardShown) {
            rewardShown = false;
            EventBus.getDefault().post(new SignInRefreshEvent(true));
        }
    }

    public void onHomeHidden() {
        if (callback != null) callback.notifyHomeHidden();
    }

    public void showExtraWithdrawDialog() {
        // Uses the same getSytxcs() guard as onHomeExtraVideoTaskClickEvent.
        if (AppConfig.configBean.getSytxcs() == 0) return;
        WithdrawExtraDialogFragment.getInstance().showDialog(((HomeActivity) activity).getSupportFragmentManager());
    }

    /**
     * Retries the load with switchTab(2). Both indicators are hidden first, and the progress bar
     * is not shown again.
     */
    public void onEmptyViewClick() {
        hideProgressBar();
        hideEmptyView();
        if (controller == null) return;
        controller.switchTab(2);
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity == null || handler == null) return;
    }

    /**
     * loadFailed lets resumeDelayedTasks retry later. loadState 0 lets refreshTasks run. The empty
     * view appears only when the adapter has nothing, so a list that is already shown stays
     * visible after a failed reload.
     */
    public void onLoadError(String errorMsg) {
        Logger.info(TAG, errorMsg);
        loadFailed = true;
        hideProgressBar();
        HomeActivity.loadState = 0;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty())
                showEmptyView();
            else
                hideEmptyView();
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void checkUpgradeDialog() {
        // pendingState 1 is set in onDataLoaded before requestTargetUser. Whichever of this method
        // or checkTargetWithdraw sees 1 first shows the ad and sets -1, so the ad appears once per
        // pending request.
        if (controller.pendingState == 1) {
            Logger.info("升级版本999", "");
            showAd();
            controller.pendingState = -1;
        }
    }

    /**
     * Reloads only after a failed load, and clears the flag first so that one resume triggers one
     * retry.
     */
    public void resumeDelayedTasks() {
        if (loadFailed) {
            loadFailed = false;
            requestUserInfo();
        }
    }

    /**
     * Expects the header at index 0. An empty result keeps the current list and shows the empty
     * view only when the adapter is also empty. A header with no data shows the empty view. Both
     * of these cases return before the target-user check. A first item that is not a header shows
     * the empty view but still posts HomeUpdateFloatViewEvent and runs the target-user check.
     */
    public void onDataLoaded(List<Object> newItems) {
        hideProgressBar();
        loadFailed = false;
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        if (adapter != null) {
            if (newItems == null || newItems.isEmpty()) {
                if (adapter.getItems().isEmpty())
                    showEmptyView();
                return;
            }
            if (newItems.get(0) != null && newItems.get(0) instanceof HomeMainUserInfo) {
                userInfo = (HomeMainUserInfo) newItems.get(0);
                HomeMainUserDataBean baseData = userInfo.getData();
                if (baseData == null) {
                    showEmptyView();
                    return;
                }

                // The feedback button appears only when the service URL is non-empty.
                feedbackView.setVisibility(TextUtils.isEmpty(userInfo.getData().getKf_url()) ? View.GONE : View.VISIBLE);
                // Copies the bind flag into the global config for other screens to read.
                AppConfig.configBean.setBind_zfb(baseData.isBind_zfb());
                if (floatingWidget != null && !isActivityGone()) {
                    String pfhbIcon = baseData.getPfhbIcon();
                    Logger.warn(TAG, "floatUrl = " + pfhbIcon);
                    // An empty icon URL stops the floating widget. Otherwise the widget is reset,
                    // loaded through Glide with the application context (falling back to
                    // home_icon_piao on error), attached, offset by 8 and started.
                    if (TextUtils.isEmpty(pfhbIcon)) {
                        floatingWidget.stop();
                        Logger.warn(TAG, "floatingWidget stop ");
                    } else {
                        floatingWidget.reset();
                        Glide.with(AppState.application)
                                .load(pfhbIcon)
                                .error(R.mipmap.home_icon_piao)
                                .into(floatingWidget);
                        floatingWidget.attach(activity);
                        floatingWidget.setOffset(8);
                        floatingWidget.start();
                        Logger.warn(TAG, "floatingWidget start ");
                    }
                }

                // Only the first VideoTaskInfo is checked, because the loop breaks after it
                // whatever its time. The timer starts only when remain_time is above 1.
                for (int i = 1; i < newItems.size(); i++) {
                    Object obj = newItems.get(i);
                    if (obj instanceof VideoTaskInfo) {
                        VideoTaskInfo info = (VideoTaskInfo) obj;
                        if (info.getData() != null && info.getData().getRemain_time() > 1)
                            startVideoCountdown();
                        break;
                    }
                }

                // Unlike the loop above, this one skips tasks whose countdown is 1 or less and
                // starts the timer at the first task with a countdown above 1.
                for (int i = 1; i < newItems.size(); i++) {
                    Object obj = newItems.get(i);
                    if (obj instanceof HomeTask.DataBean.ListBean) {
                        HomeTask.DataBean.ListBean bean = (HomeTask.DataBean.ListBean) obj;
                        if (bean.getCountdown() > 1) {
                            startTaskCountdown();
                            break;
                        }
                    }
                }

                if (animationLayout != null && baseData != null) {
                    if (baseData.isBaiYuanFinish()) {
                        animationLayout.setVisibility(View.GONE);
                    } else {
                        animationLayout.setVisibility(View.VISIBLE);
                    }
                }

                hideEmptyView();
                // The contents are replaced in place because the timers and event handlers hold on
                // to this same list object.
                items.clear();
                items.addAll(newItems);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();

                // The red countdown can also be started by onTaskListUpdated, and redStarted keeps
                // it to a single Timer.
                if (userInfo != null && userInfo.getData() != null && userInfo.getData().getYundongRedTime() > 1)
                    startRedCountdown();
                // The first data shown opens the sign-in check once (onSignIn).
                if (!firstDataShown) {
                    firstDataShown = true;
                    EventBus.getDefault().post(new SignInRefreshEvent(true));
                }
            } else {
                showEmptyView();
            }
            EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
        }

        // the target-user check runs once per controller
        if (!controller.targetUserRequested) {
            controller.targetUserRequested = true;
            Logger.info("调用目标用户", "");
            // When isRta_is_tx() is false and isZfb_rta_switch() is true, the ad is deferred:
            // pendingState becomes 1 and checkUpgradeDialog or checkTargetWithdraw shows it later.
            // In every other case the ad shows now.
            if (!AppConfig.configBean.isRta_is_tx() && AppConfig.configBean.isZfb_rta_switch()) {
                controller.pendingState = 1;
                controller.requestTargetUser();
            } else {
                Logger.info("升级版本555", "");
                showAd();
            }
        }
    }

    public HomeMainUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Ignored until a header exists. The new list replaces the header's task beans, and row 0 is
     * redrawn. The red countdown starts as soon as any bean's times is above 1.
     */
    public void onTaskListUpdated(List<MainHeaderTaskBean> taskList) {
        if (taskList == null || userInfo == null) return;

        userInfo.setTaskBeanList(taskList);
        adapter.notifyItemChanged(0);
        for (int i = 0; i < taskList.size(); i++) {
            MainHeaderTaskBean bean = taskList.get(i);
            if (bean != null && bean.getTimes() > 1) {
                startRedCountdown();
                return;
            }
        }
    }

    /**
     * Every 1100 ms, starting immediately, each header task bean's times and the header's
     * yundongRedTime count down while they are above 1. They therefore stop at 1, not 0: a value
     * of 3 becomes 2, then 1, then stays at 1. A header row is redrawn only when something
     * changed.
     */
    public void startRedCountdown() {
        if (redStarted) return;
        Logger.info(TAG, "countdown== startStepTime");
        redStarted = true;
        redTimer = new Timer();
        redTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer callbacks run on a background thread, so the work moves to the main
                // thread, where the adapter and the list beans are used.
                ThreadUtils.runOnMainThread(new DelayedTask() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty()) return;
                        boolean changed = false;
                        for (int i = 0; i < items.size(); i++) {
                            Object obj = items.get(i);
                            if (obj == null) continue;
                            if (obj instanceof HomeMainUserInfo) {
                                HomeMainUserInfo info = (HomeMainUserInfo) obj;
                                List<MainHeaderTaskBean> taskBeanList = info.getTaskBeanList();
                                if (taskBeanList != null) {
                                    for (int j = 0; j < taskBeanList.size(); j++) {
                                        MainHeaderTaskBean bean = taskBeanList.get(j);
                                        if (bean == null) continue;
                                        int time = bean.getTimes();
                                        if (time > 1) {
                                            --time;
                                            bean.setTimes(time);
                                            changed = true;
                                        }
                                    }
                                }
                                if (info.getData() != null && info.getData().getYundongRedTime() > 1) {
                                    int redTime = info.getData().getYundongRedTime();
                                    if (redTime > 1) {
                                        --redTime;
                                        info.getData().setYundongRedTime(redTime);
                                        changed = true;
                                    }
                                }
                                if (changed) adapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * Every 1100 ms, each VideoTaskInfo with data has remain_time lowered by one, down to 0, and
     * its row is redrawn. Rows that are already at 0 are left alone.
     */
    public void startVideoCountdown() {
        if (timeStarted) return;
        Logger.info(TAG, "countdown== startTime");
        timeStarted = true;
        timeTimer = new Timer();
        timeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnMainThread(new DelayedTask() {
                    @Override
                    public void run() {
                        if (adapter != null && items != null && !items.isEmpty()) {
                            for (int i = 0; i < items.size(); i++) {
                                Object obj = items.get(i);
                                if (obj == null) continue;
                                if (obj instanceof VideoTaskInfo) {
                                    VideoTaskInfo item = (VideoTaskInfo) obj;
                                    if (item.getData() == null) continue;
                                    int time = item.getData().getRemain_time();
                                    if (time > 0) {
                                        --time;
                                        item.getData().setRemain_time(time);
                                        adapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * Works like the video countdown but on task beans' countdown field: it counts down to 0 and
     * redraws only the rows that changed.
     */
    public void startTaskCountdown() {
        if (taskStarted) return;
        Logger.info(TAG, "startTaskTime == startTime");
        taskStarted = true;
        taskTimer = new Timer();
        taskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnMainThread(new DelayedTask() {
                    @Override
                    public void run() {
                        if (adapter != null && items != null && !items.isEmpty()) {
                            for (int i = 0; i < items.size(); i++) {
                                Object obj = items.get(i);
                                if (obj == null) continue;
                                if (obj instanceof HomeTask.DataBean.ListBean) {
                                    HomeTask.DataBean.ListBean listBean = (HomeTask.DataBean.ListBean) obj;
                                    int time = listBean.getCountdown();
                                    if (time > 0) {
                                        --time;
                                        listBean.setCountdown(time);
                                        adapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * Reads the service every 3000 ms on the main thread, and does nothing until the service has
     * connected.
     */
    public void startStepCountdown() {
        if (stepStarted) return;
        Logger.info(TAG, "countdown== startStepTime");
        stepStarted = true;
        stepTimer = new Timer();
        stepTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnMainThread(new DelayedTask() {
                    @Override
                    public void run() {
                        if (stepService == null) return;
                        int step = 0;
                        try {
                            int count = stepService.getTodayStep();
                            step = AppState.stepOffset + count;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            // A failed read keeps the sum shown and stored.
                            return;
                        }
                        Logger.info(TAG, "----initSetp----onServiceConnected step = " + step);
                        // An unchanged count skips the header redraw, the MMKV write and the
                        // upload.
                        if (stepSum != step) {
                            stepSum = step;
                            updateStepSum();
                        }
                    }
                });
            }
        }, 0, 3000);
    }

    /**
     * Every internal reload goes through switchTab(2). Without a controller nothing happens.
     */
    private void requestUserInfo() {
        if (controller == null) return;
        controller.switchTab(2);
    }

    /**
     * Each stop method cancels and purges its Timer and then nulls the field, so a second call
     * does nothing.
     */
    public void stopTimeTimer() {
        if (timeTimer != null) {
            timeTimer.cancel();
            timeTimer.purge();
            timeTimer = null;
        }
    }

    public void stopStepTimer() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
    }

    public void stopRedTimer() {
        if (redTimer != null) {
            redTimer.cancel();
            redTimer.purge();
            redTimer = null;
        }
    }

    public void stopTaskTimer() {
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer.purge();
            taskTimer = null;
        }
    }

    public void onResumeView() {

    }

    public void onPauseView() {

    }

    public void onDestroyView() {
        // Removes handler work, stops event delivery, unbinds the step service if it was bound,
        // and then stops all four timers.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (stepConnection != null) activity.unbindService(stepConnection);
        stopTimeTimer();
        stopRedTimer();
        stopStepTimer();
        stopTaskTimer();
    }

    /**
     * Position 1067 is the value onRewardVideoEvent checks for. Returning null satisfies the
     * Kotlin Unit function type the dialog expects.
     */
    private Unit playExtraVideo() {
        RewardVideoParam param = new RewardVideoParam();
        param.setPosition(1067);
        param.setType(5000);
        AdPresenterManager.showRewardVideoDefault(activity, param);
        return null;
    }

    /**
     * Takes effect only when index 0 holds the header. Each pushed sum is written into the header,
     * redrawn, stored and uploaded.
     */
    private void updateStepSum() {
        Logger.info(TAG, "----initSetp----onServiceConnected mStepSum = +" + stepSum);
        if (items != null && !items.isEmpty()) {
            Object obj = items.get(0);
            if (obj instanceof HomeMainUserInfo) {
                HomeMainUserInfo info = (HomeMainUserInfo) obj;
                if (info != null) {
                    info.setStepSum(stepSum);
                    if (adapter != null) adapter.notifyItemChanged(0);
                    // The latest sum is stored under KEY_XXL_STEP whenever it is shown, and sent
                    // to the server.
                    MmkvStore.putInt("KEY_XXL_STEP", stepSum);
                    stepUpload.request(String.valueOf(stepSum));
                }
            }
        }
    }

    /**
     * Passed to the sign-in interstitial as a callback, and reloads tasks 200 ms later.
     */
    private Unit delayedRefresh(Integer value) {
        rootView.postDelayed(this::refreshTasks, 200);
        return null;
    }

    /**
     * Starts the close chain: the close-sign-in ad calls onSignClosed, which shows a splash ad
     * that then calls openSplashActivity.
     */
    private Unit onSignDialogConfirm() {
        HomeADHelper.showCloseSignInAd(activity, this::onSignClosed);
        return null;
    }

    /**
     * The interstitial's other callback in checkSignDialog, and behaves exactly like
     * delayedRefresh.
     */
    private Unit onRewardDialogCancel(Integer value) {
        rootView.postDelayed(this::refreshTasks, 200);
        return null;
    }

    private Unit onSignClosed() {
        SplashADHelper.showSplashAd(activity, "关闭签到" + AppNameHelper.getCoinName() + "弹窗", this::openSplashActivity, false);
        return null;
    }

    private Unit openSplashActivity() {
        // Marks the return so that onVisible posts SignInRefreshEvent(true) when the home screen
        // shows again.
        toSplash = true;
        Intent intent = new Intent(activity, InnerSplashActivityNew.class);
        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 10);
        activity.startActivity(intent);
        return null;
    }

    /**
     * The bean is passed to RedRewardResultFragment as JSON under "reward_take_red_result", with
     * from type 2. If serialization throws, an empty string is passed instead.
     */
    private Unit showRedRewardResult(RedRewardResultBean dataBean) {
        rewardShown = true;
        String jsonResult = "";
        try {
            jsonResult = gson.toJson(dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("reward_take_red_result", jsonResult);
        bundle.putInt("from_type_reward_result", 2);
        BaseReplaceFragmentActivity.start(new RedRewardResultFragment(), activity, bundle);
        return null;
    }

    private Unit onUpgradeAfterSign(Boolean flag) {
        Logger.info("升级版本6666", "");
        showAd();
        return null;
    }

    private void refreshTasks() {
        // Runs only while HomeActivity.loadState is 0, which onLoadError sets.
        if (HomeActivity.loadState != 0) return;
        // reuses the sign task callback to reload the home page
        onSignTask(null);
    }

    private Unit onWithdrawTargetDone() {
        Logger.info("升级版本7777", "");
        showAd();
        return null;
    }

    /**
     * After the newer red ad, RefreshEvent(true) is posted so that listeners reload.
     */
    private void showAd() {
        HomeADHelper.showNewerRedAd(activity, () -> {
            EventBus.getDefault().post(new RefreshEvent(Boolean.TRUE));
            return null;
        });
    }

    /**
     * The success dialog's callback reaches onUpgradeAfterSign, which shows the ad.
     */
    private Unit onWithdrawSuccess(String message) {
        WithdrawSuccessDialog.show(activity, message, 4, 0,
                flag -> onUpgradeAfterSign(flag));
        return null;
    }

    /**
     * Consumes pendingState 1 at most once and then sets it to -1. For a target user,
     * TargetWithdrawDialog opens, and both its success path and its done path end in showAd.
     * Otherwise the ad shows directly.
     */
    public void checkTargetWithdraw() {
        if (AppConfig.configBean.isIs_rta_target()) {
            if (controller.pendingState == 1) {
                TargetWithdrawDialog.show(activity,
                        message -> onWithdrawSuccess(message),
                        () -> onWithdrawTargetDone());
                controller.pendingState = -1;
            }
        } else {
            if (controller.pendingState == 1) {
                Logger.info("升级版本888", "");
                showAd();
                controller.pendingState = -1;
            }
        }
    }

    /**
     * Only the "coin" type plays a video. Its SLOT_COIN reward event then reaches
     * onRewardVideoEvent, which calls controller.refreshData.
     */
    private void showSendingAwardDialog(final String rewardType) {
        ADTransitionDialog popupView = new ADTransitionDialog(activity,
                activity.getString(R.string.sending_award_for_you, AppNameHelper.getAppName(), AppNameHelper.getCoinName()),
                new ActionCallback<Unit>() {
                    @Override
                    public Unit invoke() {
                        if ("coin".equals(rewardType)) {
                            RewardVideoParam param = new RewardVideoParam();
                            param.setPosition(AdSlotIds.SLOT_COIN);
                            param.setType(5000);
                            AdPresenterManager.showRewardVideoDefault(activity, param);
                        }
                        return null;
                    }
                });
        popupView.show();
    }

    /**
     * Returns true when it opened something. While signDialogShown is false and
     * getShow_sign_reward() is 0, the first call opens the sign dialog and marks it shown. After
     * that, or when the config value is non-zero, the interstitial counter runs only if today is
     * unsigned, sign-in is not finished and sign_pop_switch is on.
     */
    private boolean checkSignDialog() {
        if (userInfo == null) return false;
        if (signDialogShown || AppConfig.configBean.getShow_sign_reward() != 0) {
            HomeMainUserDataBean dataBean = userInfo.getData();
            boolean showed = false;
            int adThreshold = 0;
            if (dataBean != null) {
                adThreshold = dataBean.getQdtctc_cp_num();
            }
            SignInDataHomeBean signDataBean = null;
            if (dataBean != null) {
                signDataBean = dataBean.getSign_data();
            }

            boolean signFlag = false;
            if (signDataBean != null) {
                // Today counts as signed when any entry is today's and has is_signed equal to 1.
                signFlag = signDataBean.getList().stream().anyMatch(goldBean -> {
                    boolean isToday = goldBean.is_today();
                    boolean isRewarded = goldBean.is_signed() == 1;
                    return isToday && isRewarded;
                });
            }
            if (signDataBean != null && !signDataBean.getSigned_finish() && !signFlag) {
                // dataBean cannot be null here, because signDataBean is only read from a non-null
                // dataBean.
                if (dataBean.isSign_pop_switch()) {
                    int count = MmkvStore.getInt("KEY_AUTO_SHOW_SIGN_IN_DIALOG_COUNT", 0);
                    int beforeNum = MmkvStore.getInt("KEY_BEFORE_QQDTCTCCPNUM", 0);
                    // A threshold that differs from the stored one restarts the count. For
                    // example, if 3 was stored and the server now sends 5, counting starts again
                    // from 0.
                    if (beforeNum != adThreshold) {
                        MmkvStore.putInt("KEY_BEFORE_QQDTCTCCPNUM", adThreshold);
                        count = 0;
                    }
                    // The interstitial fires on the adThreshold-th qualifying call, after which
                    // the counter is stored back as 0. For example, with adThreshold = 3 the
                    // stored count goes 1, then 2, and the third call shows the ad. A threshold of
                    // 0 or less never shows it; the count just keeps growing.
                    if (++count == adThreshold && adThreshold > 0) {
                        MmkvStore.putInt("KEY_AUTO_SHOW_SIGN_IN_DIALOG_COUNT", 0);
                        // The ad is requested with type 1015. Both of its close and cancel
                        // callbacks reload tasks after 200 ms.
                        AdPresenterManager.showInterFullSingleByType(activity,
                                1015, value -> null,
                                value -> delayedRefresh(value),
                                value -> onRewardDialogCancel(value));
                        showed = true;
                    } else {
                        MmkvStore.putInt("KEY_AUTO_SHOW_SIGN_IN_DIALOG_COUNT", count);
                    }
                }
                return showed;
            }
            return false;
        }
        signDialogShown = true;
        openSignDialog();
        return true;
    }

    /**
     * Confirming leads into the close-ad chain in onSignDialogConfirm. A claimed reward opens the
     * result screen through showRedRewardResult.
     */
    private void openSignDialog() {
        SignRewardDialog.show(activity, () -> onSignDialogConfirm(),
                dataBean1 -> showRedRewardResult(dataBean1));
    }

    /**
     * Treats a missing, finishing or destroyed activity as gone, so event handlers skip screen
     * work.
     */
    private boolean isActivityGone() {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
