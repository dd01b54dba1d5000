package com.belrofen.step.lib;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Counts steps from the accelerometer through AccelerometerStepCounter, keeps each day's count in
 * StepPreferences and answers the bound callers through IStepService.
 */
public class TodayStepService extends Service implements StepCountListener {
    private AccelerometerStepCounter counter;
    private SensorManager sensorManager;

    private final IStepService.Stub binder = new IStepService.Stub() {
        @Override
        public int getTodayStep() {
            // Answers 0 while there is no counter.
            return counter == null ? 0 : counter.getStepCount();
        }

        @Override
        public String getStepHistory(String startDate, int days) {
            // Throws IllegalArgumentException when startDate isn't a real yyyy-MM-dd date.
            return history(startDate, days);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        counter = new AccelerometerStepCounter(this, this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer nothing is registered, and no step events ever arrive.
        if (accelerometer != null) {
            sensorManager.registerListener(counter, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it, passing a null intent; the intent is
        // never read here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Unregister first so that no sensor event reaches a counter that has already been
        // released.
        sensorManager.unregisterListener(counter);
        counter.release();
        super.onDestroy();
    }

    @Override
    public void onStepCountChanged(int stepCount) {
        // The key is the date at callback time, so a count reported after midnight is stored under
        // the new day.
        StepPreferences.saveDaySteps(this, DateFormatter.formatNow("yyyy-MM-dd"), stepCount);
    }

    @Override
    public void onStepCountReset() {
        StepPreferences.saveDaySteps(this, DateFormatter.formatNow("yyyy-MM-dd"), 0);
    }

    /** [{"date":"yyyy-MM-dd","step":n}, ...] for days days from startDate; a bad date throws. */
    private String history(String startDate, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Strict parsing: an impossible day, such as the thirtieth of February, throws instead of
        // rolling over into March.
        format.setLenient(false);
        // The calendar and the formatter both use the default time zone, so parsing and formatting
        // agree on the day.
        Calendar day = Calendar.getInstance();
        JSONArray result = new JSONArray();
        try {
            day.setTime(format.parse(startDate));
            // A days value of 0 or less gives an empty array.
            for (int i = 0; i < days; i++) {
                String date = format.format(day.getTime());
                result.put(new JSONObject().put("date", date).put("step", StepPreferences.getDaySteps(this, date)));
                // Calendar carries over month and year ends, so the last day of a month is
                // followed by the first of the next.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException | JSONException e) {
            // The binder method can throw no checked exception besides RemoteException, so both
            // failures are wrapped in one unchecked exception.
            throw new IllegalArgumentException("bad step history query: " + startDate, e);
        }
        return result.toString();
    }
}
