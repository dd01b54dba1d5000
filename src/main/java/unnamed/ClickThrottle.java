/*
 * Rate-limits repeated UI actions and ad requests with static checks that compare
 * System.currentTimeMillis against a timestamp kept per check. Each allow method except allowClick
 * returns true only when more than its interval has passed since its last accepted call, and it
 * stores the time only on acceptance, so rejected calls never lengthen the wait. The three
 * cache-valid methods work the other way: they return true when the previous call came less than
 * their window ago, and they store the time on every call. allowClick adds a key so that a
 * different action passes at once, and reset reopens allowClick. All state is held in static
 * fields that every caller shares.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * Time-based throttles that suppress repeated clicks, dialogs, refreshes and ad requests.
 * Each check remembers the time of its last accepted call in its own field.
 */
public class ClickThrottle {

    /**
     * Every timestamp field starts at zero, so the first call to each allow method passes, because
     * the current epoch time far exceeds any interval here, while the first call to a cache-valid
     * method returns false.
     */
    private static long lastEnableClickTime;

    private static long lastDobberClickTime;

    private static long lastDialogTime;

    private static long lastDialog5Time;

    private static long lastRedPackDialogTime;

    private static long lastActivationRewardVideoTime;

    private static long lastOpenDialogTime;

    private static long lastSignInDialogTime;

    private static long lastShareDialogTime;

    private static long lastBestAdVideoTime;

    private static long lastRewardVideo2Time;

    private static long lastDispatchClickTime;

    private static long lastSplashTime;

    private static long lastLotteryVideoTime;

    private static long lastOpenDialogClickTime;

    private static long lastEnableClickDialogTime;

    /**
     * Accepts when more than 1000 ms have passed since the last accepted call. The test is strict,
     * so a call exactly 1000 ms later is rejected. With calls every 300 ms from an accepted time
     * T, the calls at T+1200 and T+2400 pass, because rejected calls leave lastDialogTime alone.
     */
    public static boolean allowDialogClick(){

        long currentTime = System.currentTimeMillis();

        // Writes through android.util.Log at error level on every call, whether the call is
        // accepted or rejected.
        Log.e("ClickUtil","enableShowDialog" + "  " +"currentTime - showDialogTime" + "   " + "nn" + " ==" + (currentTime - lastDialogTime));

        if (currentTime - lastDialogTime >  1000) {

            lastDialogTime = currentTime;

            return true;

        }return false;
    }
    /**
     * The window is 800 ms, kept in lastDobberClickTime: after an accepted call at T, a call at
     * T+800 is rejected and one at T+801 passes.
     */
    public static boolean allowDobberClick(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableDobberClick5" + "  " +"currentTime - showDialogTime" + "==" + (currentTime - lastDobberClickTime));

        if (currentTime - lastDobberClickTime >  800) {

            lastDobberClickTime = currentTime;

            return true;

        }

        return false;

    }

    private static long lastHomeMeRefreshTime;

    private static long lastRefreshHomeNetTime;

    private static long lastFullVideoActivationTime;

    private static long lastFullScreenVideoTime;


    // Valid while calls come less than an hour apart; every call restarts the window.
    public static boolean isFullScreenVideoCacheValid(){

        // If the previous call was long ago, calls at T, T+30 min and T+90 min return false, true
        // and false. The last gap is exactly 60 minutes, which fails the strict test against
        // 3,600,000 ms.
        long currentTime = System.currentTimeMillis();

        Logger.d("FullScreenVideoPresenter","isTTFullScreeVideo cache Valid time = " + (currentTime - lastFullScreenVideoTime));

        // A negative difference, which happens when the wall clock is set back, also counts as
        // valid here.
        if ((currentTime - lastFullScreenVideoTime) <  60 * 60 * 1000) {

            lastFullScreenVideoTime = currentTime;

            Logger.d("FullScreenVideoPresenter","isTTFullScreeVideo cache Valid = " + true);

            return true;

        }lastFullScreenVideoTime = currentTime;

        Logger.d("FullScreenVideoPresenter","isTTFullScreeVideo cache Valid = " + false);

        return false;

    }
    /**
     * The window is 1000 ms, kept in lastLotteryVideoTime, which is separate from every dialog
     * timestamp.
     */
    public static boolean allowLotteryVideo(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableShowLotteryVideo" + "  " +"currentTime - showDialogTime" + "==" + (currentTime - lastLotteryVideoTime));

        if (currentTime - lastLotteryVideoTime >  1000) {

            lastLotteryVideoTime = currentTime;

            return true;

        }

        return false;

    }
    private static long lastNewUserDialogTime;

    /**
     * The window is 800 ms, kept in lastNewUserDialogTime. It is shorter than the 1000 ms that
     * most of the other dialog checks use.
     */
    public static boolean allowNewUserDialog(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableShowNewUserDialog" + "  " +"currentTime - showDialogTime" + "==" + (currentTime - lastNewUserDialogTime));

        if (currentTime - lastNewUserDialogTime >  800) {

            lastNewUserDialogTime = currentTime;

            return true;

        }

        return false;

    }
    /**
     * The window is 1000 ms, kept in lastShareDialogTime. A share dialog never blocks the other
     * dialog checks, and they never block it.
     */
    public static boolean allowShareDialog(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableShowShareDialog" + "  " +"currentTime - showShareDialogTime ==" + (currentTime - lastShareDialogTime));

        if (currentTime - lastShareDialogTime >  1000) {

            lastShareDialogTime = currentTime;

            return true;

        }

        return false;

    }
    /**
     * The window is 2500 ms: after an accepted call at T, calls up to T+2500 are rejected and
     * T+2501 passes.
     */
    public static boolean allowSignInDialog(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableSignInDialogDialog" + "  " +"currentTime - showSignInDialogTime" + "==" + (currentTime - lastSignInDialogTime));

        if (currentTime - lastSignInDialogTime >  2500) {

            lastSignInDialogTime = currentTime;

            return true;

        }

        return false;

    }
    private static long lastEnableClickTextTime;

    private static String lastClickedKey = "";

    // Passes after the interval has elapsed, or at once when the key differs from the last one.
    public static boolean allowClick(String key, int interval){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableClick" + "  " + "currentTime - enableClick" + "== " + (currentTime - lastEnableClickTextTime));

        // The timestamp is shared by all keys and is measured from the last call of any key,
        // accepted or not, so the interval restarts on every call.
        if (currentTime - lastEnableClickTextTime > interval) {

            lastEnableClickTextTime = currentTime;

            // Recording the key on this path lets a different key that arrives within the interval
            // pass at once through the check below.
            lastClickedKey = key;

            return true;

        }

        // Even a call inside the window moves the timestamp, so calls with the same key kept under
        // interval apart go on being rejected. With interval 500 and key A at 0, 300, 600, 900 and
        // 1500, the results are pass, reject, reject, reject, pass.
        lastEnableClickTextTime = currentTime;

        if (!TextUtils.equals(lastClickedKey, key)) {

            // The key is recorded here and when the interval test accepts, so the second A in the
            // example above is rejected. Alternating keys A, B, A all pass.
            lastClickedKey = key;

            return true;

        }

        return false;

    }
    private static long lastFullScreenPresenterTime;

    // Valid while calls come less than thirty minutes apart; every call restarts the window.
    public static boolean isFullScreenPresenterCacheValid(){

        // The window is 30 * 60 * 1000 = 1,800,000 ms. Because every call restarts it, calls that
        // come 20 minutes apart keep returning true without end, and a single gap of 30 minutes or
        // more returns false.
        long currentTime = System.currentTimeMillis();

        Logger.d("FullScreenPresenter","isTTFullScreeVideo cache Valid time = " + (currentTime - lastFullScreenVideoTime));

        if ((currentTime - lastFullScreenPresenterTime) <  30 * 60 * 1000) {

            lastFullScreenPresenterTime = currentTime;

            Logger.d("FullScreenPresenter","isTTFullScreeVideo cache Valid = " + true);

            return true;

        }lastFullScreenPresenterTime = currentTime;

        Logger.d("FullScreenPresenter","isTTFullScreeVideo cache Valid = " + false);

        return false;

    }

    private static long lastRewardVideo3Time;

    /**
     * The window is 5000 ms, kept in lastBestAdVideoTime: requests at T, T+3 s and T+6 s give
     * pass, reject, pass.
     */
    public static boolean allowBestAdVideo(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableBestAdVideo" + "  " +"currentTime - showDialogTime" + "==" + (currentTime - lastBestAdVideoTime));

        if (currentTime - lastBestAdVideoTime >  5000) {

            lastBestAdVideoTime = currentTime;

            return true;

        }

        return false;

    }
    private static long lastH5AdDialogTime;

    /**
     * The window is 2500 ms, kept in lastH5AdDialogTime. It has the same length as
     * allowSignInDialog but no shared state with it.
     */
    public static boolean allowH5AdDialog(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableShowH5AdDialog" + "  " +"currentTime - showH5AdDialogTime" + "==" + (currentTime - lastH5AdDialogTime));

        if (currentTime - lastH5AdDialogTime >  2500) {

            lastH5AdDialogTime = currentTime;

            return true;

        }

        return false;

    }
    /**
     * The window is 700 ms, kept in lastEnableClickDialogTime. It is independent of
     * allowOpenDialogClick, which uses its own field and 1000 ms.
     */
    public static boolean allowDialogOpenClick() {

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil", "enableClick" + "  " + "currentTime - showDialogTime" + "   " + "==  " +  (currentTime - lastEnableClickDialogTime));

        if (currentTime - lastEnableClickDialogTime > 700) {

            lastEnableClickDialogTime = currentTime;

            return true;

        }

        return false;

    }
    /**
     * The window is 1000 ms, kept in lastOpenDialogClickTime. allowOpenDialogSecondary uses
     * lastOpenDialogTime, so the two never block each other.
     */
    public static boolean allowOpenDialogClick(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableOpenDialogClick" + "  " +"currentTime - showDialogTime" + "   " + "==  " +  (currentTime - lastOpenDialogClickTime));

        if (currentTime - lastOpenDialogClickTime >  1000) {

            lastOpenDialogClickTime = currentTime;

            return true;

        }

        return false;

    }
    /**
     * Passes at most once per 1000 ms. It shares no state with allowClick, whose timestamp is
     * lastEnableClickTextTime.
     */
    public static boolean allowClickOnce(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableClick" + "  " +"currentTime - showDialogTime" + "   " + "==  " +  (currentTime - lastEnableClickTime));

        if (currentTime - lastEnableClickTime >  1000) {

            lastEnableClickTime = currentTime;

            return true;

        }

        return false;

    }

    private static long lastRedPackDialog1Time;

    /**
     * The window is 1000 ms, kept in lastRedPackDialog1Time, which is separate from the timestamp
     * that allowRedPackDialog uses.
     */
    public static boolean allowRedPackDialog1(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableShowRedPackDialog1" + "  " + "currentTime - ShowRedPackDialogTime1" + "==" + (currentTime - lastRedPackDialog1Time));

        if (currentTime - lastRedPackDialog1Time >  1000) {

            lastRedPackDialog1Time = currentTime;

            return true;

        }

        return false;

    }
    private static long lastAutoLotteryTime;

    /**
     * The window is 800 ms, kept in lastRefreshHomeNetTime. Refresh requests every 500 ms from an
     * accepted T pass at T, T+1000 and T+2000.
     */
    public static boolean allowHomeNetRefresh() {

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil", "enableRefreshHomeNet" + "  " + "currentTime - enableRefreshHomeNet" + "== " + (currentTime - lastRefreshHomeNetTime));

        if (currentTime - lastRefreshHomeNetTime > 800) {

            lastRefreshHomeNetTime = currentTime;

            return true;

        }return false;

    }
    /**
     * The window lives in lastFullVideoActivationTime, which no other check reads. It is
     * independent of allowHomeMeRefresh.
     */
    public static boolean allowFullVideoActivation() {

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil", "activationFullVideo" + "  " + "currentTime - showDialogTime" + "==" + (currentTime - lastFullVideoActivationTime));

        // The test is strict: after an accepted call at T, a call at T+1000 is rejected and one at
        // T+1001 passes.
        if (currentTime - lastFullVideoActivationTime > 1000) {

            lastFullVideoActivationTime = currentTime;

            return true;

        }

        return false;

    }
    private static long lastClickRewardAdTime;

    /**
     * Passes at most once a minute: after an accepted call at T, a call at T+60000 is rejected and
     * one at T+60001 passes. The test and the update both use lastRewardAdTime.
     */
    public static boolean allowRewardAdClick() {

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil", "clickRewardAdTime" + "  " + "currentTime - clickRewardAdTime" + "   " + "==  " +  (currentTime - lastClickRewardAdTime));

        if (currentTime - lastRewardAdTime > 60000) {

            lastRewardAdTime = currentTime;

            return true;

        }

        return false;

    }
    /**
     * Holds the last accepted time for allowRewardAdClick and is written only there.
     */
    private static long lastRewardAdTime;

    /**
     * The window is 5000 ms, kept in lastRewardVideo2Time, which is independent of
     * allowRewardVideo3 and allowBestAdVideo.
     */
    public static boolean allowRewardVideo2(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableRewardVideo2" + "  " +"currentTime - showDialogTime" + "==" + (currentTime - lastRewardVideo2Time));

        if (currentTime - lastRewardVideo2Time >  5000) {

            lastRewardVideo2Time = currentTime;

            return true;

        }

        return false;

    }
    private static long lastSignRewardDialogTime;

    /**
     * The window is 2500 ms, kept in lastSignRewardDialogTime, which is separate from the field
     * that allowSignInDialog uses.
     */
    public static boolean allowSignRewardDialog(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableShowSignRewardDialog" + "  " +"currentTime - showH5AdDialogTime" + "==" + (currentTime - lastSignRewardDialogTime));

        if (currentTime - lastSignRewardDialogTime >  2500) {

            lastSignRewardDialogTime = currentTime;

            return true;

        }

        return false;

    }
    /**
     * The window is 800 ms, kept in lastHomeMeRefreshTime. It has the same interval as
     * allowHomeNetRefresh, but the two refreshes throttle separately.
     */
    public static boolean allowHomeMeRefresh() {

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableRefreshHomeMe" + "  " +"currentTime - enableRefreshHomeMe" + "== " + (currentTime - lastHomeMeRefreshTime));

        if (currentTime - lastHomeMeRefreshTime >  800) {

            lastHomeMeRefreshTime = currentTime;

            return true;

        }return false;

    }
    private static long lastCpCcyDialogTime;

    /**
     * 1000 ms window kept in lastCpCcyDialogTime.
     */
    public static boolean allowCpCcyDialog(){

        long currentTime = System.currentTimeMillis();

        Log.e("ClickUtil","enableShowDialog" + "  " +"currentTime - showCpCCY" + "   " + "nn" + " ==" + (currentTime - lastCpCcyDialogTime));

        if (currentTime - lastCpCcyDialogTime >  1000) {

            lastCpCcyDialogTime = currentTime;

            return true;

        }return false;

    }

    /**
     * Read and written only by isRewardVideoCacheValid, on every call.
     */
    private static long lastRewardVideoCacheTime;

    /**
     * The window is 3000 ms: attempts every second from an accepted T pass at T, T+4000 and
     * T+8000, because a gap of exactly 3000 ms fails the strict test.
     */
    public static boolean allowAutoLottery(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableAutoLotteryTime" + "   " + "==  " + (currentTime - lastAutoLotteryTime));

        if (currentTime - lastAutoLotteryTime >  3000) {

            lastAutoLotteryTime = currentTime;

            return true;

        }

        return false;

    }
    /**
     * The window is 2000 ms, kept in lastSplashTime.
     */
    public static boolean allowSplashAd(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableBestAdSplashTime" + "  " +"currentTime - showDialogTime" + "==" + (currentTime - lastSplashTime));

        if (currentTime - lastSplashTime >  2000) {

            lastSplashTime = currentTime;

            return true;

        }

        return false;

    }
    private static long lastTabConfigRequestTime;

    /**
     * The window is 10000 ms: requests every 4 s from an accepted T pass at T and T+12 s, and
     * those at T+4 s and T+8 s are rejected.
     */
    public static boolean allowTabConfigRequest(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableClick" + "  " +"currentTime - requestTabConfigTime" + "   " + "==  " +  (currentTime - lastTabConfigRequestTime));

        if (currentTime - lastTabConfigRequestTime >  10000) {

            lastTabConfigRequestTime = currentTime;

            return true;

        }

        return false;

    }

    /**
     * The window is 1000 ms, kept in lastRedPackDialogTime.
     */
    public static boolean allowRedPackDialog(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableShowRedPackDialog" + "  " + "currentTime - ShowRedPackDialogTime" + "==" + (currentTime - lastRedPackDialogTime));

        if (currentTime - lastRedPackDialogTime >  1000) {

            lastRedPackDialogTime = currentTime;

            return true;

        }

        return false;

    }
    private static long lastTimedActionTime;

    /**
     * The window is 1000 ms, kept in lastTimedActionTime. Unlike most of the checks here, it logs
     * nothing.
     */
    public static boolean allowTimedAction() {

        long currentTime = System.currentTimeMillis();

        if (currentTime - lastTimedActionTime > 1000) {

            lastTimedActionTime = currentTime;

            return true;

        }

        return false;

    }
    private static long lastSecondaryClickTime;

    /**
     * The window is 1000 ms, kept in lastSecondaryClickTime, and it logs nothing.
     */
    public static boolean allowSecondaryClick() {

        long currentTime = System.currentTimeMillis();

        if (currentTime - lastSecondaryClickTime > 1000) {

            lastSecondaryClickTime = currentTime;

            return true;

        }

        return false;

    }
    // Valid while calls come less than an hour apart; every call restarts the window.
    public static boolean isRewardVideoCacheValid(){

        // This is the same one-hour sliding window as the full-screen video check, but it has its
        // own field, so a call to one check never keeps the other valid.
        long currentTime = System.currentTimeMillis();

        Logger.d("RewardVideoPresenter","isTTRewardVideo cache Valid time = " + (currentTime - lastRewardVideoCacheTime));

        if ((currentTime - lastRewardVideoCacheTime) <  60 * 60 * 1000) {

            lastRewardVideoCacheTime = currentTime;

            Logger.d("RewardVideoPresenter","isTTRewardVideo cache Valid = " + true);

            return true;

        }lastRewardVideoCacheTime = currentTime;

        Logger.d("RewardVideoPresenter","isTTRewardVideo cache Valid = " + false);

        return false;

    }
    public static boolean allowDispatchClick(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableDispatchClick" + "  " +"currentTime - showDialogTime" + "==" + (currentTime - lastDispatchClickTime));

        // Keeps its window in lastDispatchClickTime, while allowClickOnce uses lastEnableClickTime.
        // The two never block each other.
        if (currentTime - lastDispatchClickTime >  1000) {

            lastDispatchClickTime = currentTime;

            return true;

        }

        return false;

    }
    /**
     * The window is 5000 ms, kept in lastRewardVideo3Time.
     */
    public static boolean allowRewardVideo3(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableRewardVideo3" + "  " +"currentTime - showDialogTime" + "==" + (currentTime - lastRewardVideo3Time));

        if (currentTime - lastRewardVideo3Time >  5000) {

            lastRewardVideo3Time = currentTime;

            return true;

        }

        return false;

    }
    /**
     * The window is 2000 ms, kept in lastOpenDialogTime: after an accepted call at T, calls up to
     * T+2000 are rejected.
     */
    public static boolean allowOpenDialogSecondary(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","enableOpenDialogClick" + "  " +"currentTime - showDialogTime" + "   " + "==  " +  (currentTime - lastOpenDialogTime));

        if (currentTime - lastOpenDialogTime >  2000) {

            lastOpenDialogTime = currentTime;

            return true;

        }

        return false;

    }
    /**
     * The window is 1000 ms, kept in lastDialog5Time, and it logs through android.util.Log at
     * error level.
     */
    public static boolean allowDialog5(){

        long currentTime = System.currentTimeMillis();

        Log.e("ClickUtil","enableShowDialog5" + "  " +"currentTime - showDialogTime5" + "   " + "nn" + " ==" + (currentTime - lastDialog5Time));

        if (currentTime - lastDialog5Time >  1000) {

            lastDialog5Time = currentTime;

            return true;

        }

        return false;

    }
    /**
     * The window is 5000 ms, kept in lastActivationRewardVideoTime, which is separate from the
     * 1000 ms full-video activation check.
     */
    public static boolean allowRewardVideoActivation(){

        long currentTime = System.currentTimeMillis();

        Logger.d("ClickUtil","activationRewardVideo" + "  " +"currentTime - showDialogTime" + "==" + (currentTime - lastActivationRewardVideoTime));

        if (currentTime - lastActivationRewardVideoTime >  5000) {

            lastActivationRewardVideoTime = currentTime;

            return true;

        }

        return false;

    }

    /**
     * Opens the allowClick window again, e.g. once a new reward ad is ready to be shown.
     */
    public static void reset() {
        // With zero stored, the next elapsed time is the whole epoch time, so the interval test in
        // allowClick passes for any realistic interval.
        lastEnableClickTextTime = 0;
        // Clearing the key as well means the next allowClick call passes on the interval test, and
        // it records its own key there.
        lastClickedKey = "";
    }
}
