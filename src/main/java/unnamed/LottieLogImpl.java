/*
 * Sends Lottie's log messages to the Android log under the tag LOTTIE: debug output only while
 * L.DBG is true, errors always, and each distinct warning text only once, tracked in a static set
 * shared by every instance.
 */
package unnamed;

import android.util.Log;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieLogger;

import java.util.HashSet;
import java.util.Set;

public class LottieLogImpl implements LottieLogger {

    private static final Set<String> loggedWarnings = new HashSet<>();

    @Override
    public void warning(String message) {
        warning(message, null);
    }

    public void debugWithError(String message, Throwable e) {
        if (L.DBG) {
            Log.d("LOTTIE", message, e);
        }
    }

    @Override
    public void debug(String message) {
        debugWithError(message, null);
    }


    @Override
    public void warning(String message, Throwable e) {
        // The message text alone is the key, so a repeat with a different throwable is also
        // dropped.
        if (!loggedWarnings.contains(message)) {
            Log.w("LOTTIE", message, e);
            loggedWarnings.add(message);
        }
    }

    @Override
    public void debug(String message, Throwable e) {
        if (L.DBG) {
            Log.d("LOTTIE", message, e);
        }
    }

    @Override
    public void error(String message, Throwable e) {
        Log.e("LOTTIE", message, e);
    }
}
