package com.bralatro.youxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bralatro.wxnote.AppTestCase;
import com.bralatro.youxu.net.ApiHttpClient;
import com.bralatro.youxu.net.AsyncResponseHandler;
import com.bralatro.youxu.net.HttpPostUtils;
import com.bralatro.youxu.net.HttpResultListener;
import com.bralatro.youxu.net.HttpUtils;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.net.callback.JsonCallbackAdapter;
import com.bralatro.youxu.net.callback.ProgressCallback;
import com.bralatro.youxu.server.YouxuServer;
import com.bralatro.youxu.ui.AutoLineLinearLayout;
import com.bralatro.youxu.util.AppUtils;

import org.apache.http.Header;
import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class LibraryTest extends AppTestCase {

    private static BasicHttpResponse response(int status, String body) throws Exception {
        // The reason phrase stays empty; the handlers read only the status code and the body.
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "");
        response.setEntity(new StringEntity(body, "UTF-8"));
        return response;
    }

    /** a listener that keeps the body of the response */
    private static HttpResultListener reader(final String[] body) {
        // A read failure is stored as text, so the waiting test still ends and shows the error.
        return response -> {
            try {
                body[0] = EntityUtils.toString(response.getEntity());
            } catch (IOException e) {
                body[0] = e.toString();
            }
        };
    }

    @Test
    public void handlersGetTheHttpStatusAndHearOfABodyThatIsNoJson() throws Exception {
        int[] status = {0};
        new AsyncResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                status[0] = statusCode;
            }
        }.processResponse(response(201, "{}"));
        boolean[] failed = {false};
        new JsonCallbackAdapter(new ProgressCallback(false, null) {
            @Override
            public void onJsonFailure(JSONObject response, Header[] headers, Throwable throwable) {
                failed[0] = true;
            }
        }).processResponse(response(200, "Service unavailable"));
        // The callbacks are posted to the main looper; idling runs them before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(201, status[0]);
        assertTrue(failed[0]);
    }

    @Test
    public void dialogRequestsSendTheirParametersAndTheirBodiesCanBeRead() throws Exception {
        YouxuServer.User user = signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RequestParams params = new RequestParams();
        params.put("user_id", String.valueOf(user.id));
        params.put("token", user.token);
        String[] checked = new String[1];
        HttpUtils.getWithDialog(new ApiHttpClient(), activity, "user/check_active", params.getParamList(), reader(checked));
        // Only the feedback request carries the content; the check request is already under way.
        params.put("content", "More colours");
        String[] posted = new String[1];
        HttpPostUtils.postWithDialog(activity, "feedback/add", params.getParamList(), reader(posted));
        // The two requests run at the same time, so the test waits for both bodies.
        waitFor(() -> checked[0] != null && posted[0] != null);
        assertEquals("1012", new JSONObject(checked[0]).getString("response_code"));
        assertEquals("0", new JSONObject(posted[0]).getString("response_code"));
        // The server kept exactly the posted content.
        assertEquals("[More colours]", user.feedback.toString());
    }

    @Test
    public void encryptedTextDecryptsAndATitleKeepsItsText() {
        // Encrypting and then decrypting gives back the same text.
        assertEquals("a note", AppUtils.decryptAes(AppUtils.encryptAes("a note")));
        AutoLineLinearLayout layout = new AutoLineLinearLayout(Robolectric.buildActivity(Activity.class).setup().get());
        layout.setAutoLayout(false, "Ten tips", null);
        assertEquals("Ten tips", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
