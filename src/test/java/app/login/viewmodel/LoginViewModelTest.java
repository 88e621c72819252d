package app.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.response.lesson.LessonResponse;
import app.di.providers.ApiClient;
import app.di.providers.ApiService;
import app.di.providers.LoadState;
import app.di.providers.Resource;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    private MockWebServer server;
    private LoginViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiService api = new Retrofit.Builder()
                .baseUrl(server.url("/api/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .build().create(ApiService.class);
        viewModel = new LoginViewModel(new ApiClient(api));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Resource awaitResult() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Resource resource = viewModel.getResult().getValue();
            if (resource != null && resource.status != LoadState.LOADING) {
                return resource;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no result");
    }

    @Test
    public void signInPostsTheAccountWithItsToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"err\":0,\"data\":{\"token\":\"abc\",\"user\":{\"id\":7,\"full_name\":\"Lan\"}}}"));

        viewModel.loginWithCredentials("lan@example.com", "secret");

        Resource resource = awaitResult();
        assertEquals(LoadState.SUCCESS, resource.status);
        LessonResponse response = (LessonResponse) resource.data;
        assertEquals("abc", response.getData().getToken());
        assertEquals(7, response.getData().getUser().getUserId());
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/login", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("email=lan%40example.com"));
    }

    @Test
    public void aFailedRequestBecomesAnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        viewModel.loginWithCredentials("lan@example.com", "secret");

        assertEquals(LoadState.ERROR, awaitResult().status);
    }
}
