/*
 * Feeds hand-built BaseResponse objects to ProgressObserver.onNext and records which listener
 * callback fires. It then reads the latest toast and the saved preferences to see each status's
 * side effects. Each answer goes to a new observer with both boolean flags false. The looper is
 * idled so queued UI work such as toasts has run before the checks.
 */
package com.dratavik.mcbcashier.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.ui.LoginActivity;
import com.dratavik.mcbcashier.utils.CacheUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How every request's answer is handled by its status (200, 999, 500, 502, 555, -1). */
@RunWith(RobolectricTestRunner.class)
public class ProgressObserverTest {

    private Activity activity;
    /**
     * The listener's callbacks append here; answer clears it first so each status is judged on its
     * own.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // Clearing preferences before each test keeps a token left by one test from changing the
        // login state the next one sees.
        SPStaticUtils.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Hands one answer to a fresh observer and returns what the screen's listener was told. */
    private String answer(int status, String msg) {
        calls.clear();
        ObserverResponseListener<Object> listener = new ObserverResponseListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                calls.add("success " + ((BaseResponse<?>) o).getMsg());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                calls.add("error");
            }
        };
        // Only status and msg are set from a literal JSON string, so the response carries no data.
        BaseResponse<?> response = new Gson().fromJson("{\"status\":" + status + ",\"msg\":\"" + msg + "\"}", BaseResponse.class);
        new ProgressObserver<Object>(activity, listener, false, false).onNext(response);
        AppTestSupport.idle();
        // The joined calls, e.g. "success 操作成功", or "" when neither callback ran.
        return String.join(",", calls);
    }

    @Test
    public void successAndSoftFailureReachTheScreenWhileErrorStatusesToastTheirMessage() {
        // Statuses 200 and 999 both reach onSuccess, and 999 passes the server's message through
        // to the screen.
        assertEquals("success 操作成功", answer(200, "操作成功"));
        assertEquals("success 库存不足", answer(999, "库存不足"));
        // 500 calls onError and toasts the server's msg, while 555 and -1 toast fixed texts
        // whatever msg holds.
        assertEquals("error", answer(500, "账号或密码错误"));
        assertEquals("账号或密码错误", AppTestSupport.latestToast());
        assertEquals("error", answer(555, "x"));
        assertEquals("服务器异常", AppTestSupport.latestToast());
        assertEquals("error", answer(-1, "x"));
        assertEquals("数据转换异常", AppTestSupport.latestToast());
    }

    @Test
    public void status502ClearsALoginAndOpensTheLoginScreenOnce() {
        // Seeds a token and a childId so the 502 path has a login to clear.
        SPStaticUtils.put("TOKEN", "t1");
        SPStaticUtils.put("childId", "7");
        // For 502 neither callback runs, hence the empty string.
        assertEquals("", answer(502, "x"));
        assertEquals("登录失效,请重新登录", AppTestSupport.latestToast());
        assertFalse(CacheUtils.isLogin());
        assertEquals("", SPStaticUtils.getString("childId"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // A second 502 starts no further activity, so the login screen is opened only once.
        answer(502, "x");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
