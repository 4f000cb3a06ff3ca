/*
 * Gives every test a freshly started backend loaded from the sample data file, the Robolectric
 * application, and helpers to log in and to wait for asynchronous answers. The main looper is
 * paused, so posted work runs only when a test idles it; await does that in a loop until its
 * condition holds. loginAs talks to the backend directly and writes the answer into shared
 * preferences, so screens built afterwards start as a logged-in user. A subclass's own @Before
 * methods run after startBackend, and its @After methods run before stopBackend.
 */
package com.evvania.smartband;

import android.app.Application;
import android.os.Looper;

import com.evvania.smartband.api.Api;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.utils.mykeyutil.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh in-process backend stand-in started with the sample data file.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class Harness {
    protected static final String DATA = "stubs/standin/backend/sample-data.json";
    protected BackendServer backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(DATA);
        app = RuntimeEnvironment.getApplication();
    }

    /** Also lets ButterKnife's click debouncing re-enable clicks, which it does through the main looper. */
    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Runs the main looper until the condition holds: answers arrive on OkHttp's threads. */
    protected static void await(BooleanSupplier condition) {
        // The deadline is 10 seconds. Polling every 20 ms gives about 500 rounds, and each round
        // first idles the main looper so that callbacks posted from OkHttp threads are delivered
        // before the check.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in straight against the backend and stores the answer as the login screen does. */
    protected LoginModel.LoginData loginAs(String phone, String password) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url("http://127.0.0.1:8080/wristband/apiphone/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", MD5.md5(password)).build()).build();
        // The call runs synchronously and try-with-resources closes the response. If the answer
        // has no data object, reading device_id throws and the test errors before any screen is
        // built.
        try (Response response = client.newCall(request).execute()) {
            LoginModel.LoginData data = MySingleCase.getGson().fromJson(response.body().string(), LoginModel.class).data;
            AppSharePreferenceMgr.put(app, Api.LOGININFOKEY, MySingleCase.getGson().toJson(data));
            AppSharePreferenceMgr.put(app, Api.DEVICEID, data.device_id);
            AppSharePreferenceMgr.put(app, "isAgree", true);
            return data;
        }
    }
}
