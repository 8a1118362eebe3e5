/*
 * Exercises the network layer against the router's default base URL. A service built by
 * RepositoryManager sends a request and its JSON reply is parsed into a ResponseBean. A second
 * case shows that user requests depend on the login token held by ApplicationRuntime. A third
 * calls GlobalInterceptor directly to check that signing keeps port, path and query and works for
 * a bodiless GET.
 */
package com.syvovo.uauslese.baselib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.RouterConfig;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.baselib.entity.businessbean.LoginResultBean;
import com.syvovo.uauslese.baselib.entity.businessbean.StartUpBean;
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean;
import com.syvovo.uauslese.baselib.services.GeneralService;
import com.syvovo.uauslese.baselib.services.LaunchService;
import com.syvovo.uauslese.baselib.services.PersonalService;
import com.syvovo.uauslese.testing.AppTestBase;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

/** The network layer: services through RepositoryManager, signed by GlobalInterceptor. */
public class RepositoryManagerTest extends AppTestBase {
    /**
     * JSON media type with UTF-8, used for every request body in these tests.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Builds a new manager on each call from the router's default URL and a plain Gson, so no
     * manager instance is shared between tests.
     */
    private RepositoryManager manager() {
        return new RepositoryManager(RouterConfig.Companion.getUrl("default"), new Gson());
    }

    @Test
    public void signedRequestIsAcceptedAndParsed() {
        ResponseBean<StartUpBean> answer = manager().getService(LaunchService.class)
                .getStartPage(RequestBody.create(JSON, "{}")).blockingFirst();
        // The same code is expected from every accepted call in this class, including the login.
        assertEquals("001", answer.getCode());
        assertNotNull(answer.getData().getAndroidApp());
    }

    @Test
    public void loginTokenHeaderGatesUserRequests() {
        // With an empty token the unread-count call answers with a different code than it does
        // after login, which is the gate checked here.
        ApplicationRuntime.Companion.setLoginToken("");
        GeneralService general = manager().getService(GeneralService.class);
        assertEquals("099", general.getUnreadCount(RequestBody.create(JSON, "{}")).blockingFirst().getCode());

        // The password is sent as the NetMd5Util encoding of the plain text, with empty
        // verification code and terminal id.
        String login = "{\"phoneNumber\":\"13800000001\",\"verificationCode\":\"\",\"password\":\""
                + new com.syvovo.uauslese.baselib.utils.NetMd5Util().encode("123456")
                + "\",\"loginType\":\"1\",\"terminalId\":\"\"}";
        ResponseBean<LoginResultBean> loggedIn = manager().getService(PersonalService.class)
                .login(RequestBody.create(JSON, login)).blockingFirst();
        assertEquals("001", loggedIn.getCode());
        // Storing the returned token on ApplicationRuntime is what lets the same service
        // instance's next call get the accepted code.
        ApplicationRuntime.Companion.setLoginToken(loggedIn.getData().getToken());
        assertEquals("001", general.getUnreadCount(RequestBody.create(JSON, "{}")).blockingFirst().getCode());
    }

    @Test
    public void signingKeepsAPortAQueryAndAllowsNoBody() {
        GlobalInterceptor interceptor = new GlobalInterceptor();
        // intercept is called here with a Request and returns the signed Request; signing adds
        // appId to the query while the path stays as given.
        HttpUrl get = interceptor.intercept(new Request.Builder().url("http://127.0.0.1/api/x").build()).url();
        assertEquals("/api/x", get.encodedPath());
        assertEquals("YOUR_APP_ID", get.queryParameter("appId"));

        // A POST to a non-default port with an existing query checks that the rebuilt URL keeps
        // port 8080 and parameter a beside appId.
        Request posted = new Request.Builder().url("http://127.0.0.1:8080/api/x?a=1").post(RequestBody.create(JSON, "{}")).build();
        HttpUrl signed = interceptor.intercept(posted).url();
        assertEquals(8080, signed.port());
        assertEquals("/api/x", signed.encodedPath());
        assertEquals("1", signed.queryParameter("a"));
        assertEquals("YOUR_APP_ID", signed.queryParameter("appId"));
    }
}
