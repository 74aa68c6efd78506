/*
 * Runs the framework's request path end to end under Robolectric against a loopback HttpServer.
 * setUp publishes the server's address in the "moneygovernor.host" system property before
 * AppTarget.create builds the app component. The tests then reach that server even though the App
 * configures another host. A Presenter sends Api.call through ModelAndView, whose callbacks write
 * "ok" or "error" lines into a Recorder that serves as the view. request waits for one new line by
 * pumping the main looper. The last test checks instead that an activity and its fragment are
 * injected in time.
 */
package me.melrenor.evderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.Flowable;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import me.melrenor.evderel.core.HasDaggerApplication;
import me.melrenor.evderel.core.HasDaggerInject;
import me.melrenor.evderel.core.impl.AppTarget;
import me.melrenor.evderel.di.component.AppComponent;
import me.melrenor.evderel.di.module.GlobalConfigModule;
import me.melrenor.evderel.di.module.HttpConfigModule;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.RespBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.http.POST;
import retrofit2.http.Path;

/** AppTarget, RepositoryStore and ModelAndView against an in-process HTTP server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTest.App.class)
public class FrameworkTest {
    /**
     * One POST endpoint whose single path segment is the argument, so call("data") requests
     * "/data"; the body is parsed as RespBase<String>.
     */
    public interface Api {
        @POST("/{path}")
        Flowable<RespBase<String>> call(@Path("path") String path);
    }

    public static class App extends Application implements HasDaggerApplication<Object> {
        @Override
        public GlobalConfigModule setupGlobalConfigModule() {
            return GlobalConfigModule.builder(this).setRepositoryStoreHelper(
                    store -> store.addRetrofitService(Collections.<Class>singletonList(Api.class))).build();
        }

        @Override
        public HttpConfigModule setupHttpConfigModule() {
            return HttpConfigModule.builder().setHost("https://api.example").setReadTimeout(5).build();
        }

        @Override
        public Object activityComponent(AppComponent appComponent) {
            return new Object();
        }
    }

    /** The view: records each event and whether it came on the main thread. */
    static class Recorder {
        final List<String> events = new ArrayList<>();

        void add(String event) {
            // The expected strings in the tests carry no prefix, so every assertion on an event
            // also checks that the callback arrived on the main thread.
            events.add((Looper.myLooper() == Looper.getMainLooper() ? "" : "off-main ") + event);
        }
    }

    static class Presenter extends QuickPresenter {
        private final ModelHelper modelHelper;

        Presenter(ModelHelper modelHelper) {
            super(modelHelper);
            this.modelHelper = modelHelper;
        }

        /**
         * view(Recorder.class) gives the attached view. A success adds "ok " plus the data; a
         * failure adds "error ", the exception's code and its message.
         */
        void load(String path) {
            ModelAndView.create(view(Recorder.class), modelHelper).request(service(Api.class).call(path),
                    (view, data) -> view.add("ok " + data), (view, e) -> view.add("error " + e.getCode() + " " + e.getMessage()));
        }
    }

    /**
     * Maps a request path to a reply body; a path with no entry gets a 500 with an empty body. It
     * is a concurrent map because the handler runs on the server's threads.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Counts every request the server sees, including those whose answer reaches no view.
     */
    private final AtomicInteger received = new AtomicInteger();
    private HttpServer server;
    private AppTarget target;
    private Recorder view;
    private Presenter presenter;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.incrementAndGet();
            String body = replies.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpExchange that no body follows, which covers the empty reply
            // to a missing path.
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Must be set before AppTarget.create and is cleared in tearDown so that it does not leak
        // into other tests.
        System.setProperty("moneygovernor.host", "http://127.0.0.1:" + server.getAddress().getPort());
        target = AppTarget.create(RuntimeEnvironment.getApplication());
        view = new Recorder();
        presenter = newPresenter();
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        System.clearProperty("moneygovernor.host");
        server.stop(0);
    }

    private Presenter newPresenter() {
        return new Presenter(new ModelHelper(target.getAppComponent().repositoryStore()));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds. It
        // returns quietly on timeout, so callers make their own assertion afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private String request(String path) throws InterruptedException {
        int before = view.events.size();
        presenter.load(path);
        await(() -> view.events.size() > before);
        // Exactly one new event is required, so a duplicate callback fails the test as well.
        assertEquals(before + 1, view.events.size());
        return view.events.get(before);
    }

    @Test
    public void envelopeCodeDecidesBetweenDataAndApiException() throws Exception {
        // Code 0 yields the data field. A non-zero code yields an error carrying that code and
        // msg, for example "error 2" followed by the message.
        replies.put("/data", "{\"code\":0,\"msg\":\"ok\",\"data\":\"hello\"}");
        replies.put("/noNav", "{\"code\":2,\"msg\":\"暂无攻略\",\"data\":null}");
        assertEquals("ok hello", request("data"));
        assertEquals("error 2 暂无攻略", request("noNav"));
    }

    @Test
    public void httpFailureBecomesReadableApiException() throws Exception {
        // "missing" has no reply, so the server answers 500 and the error must come out with code
        // -1 and a readable message.
        assertEquals("error -1 网络异常，请稍后重试", request("missing"));
    }

    @Test
    public void detachedPresenterAndNullViewGetNoEventButRequestsAreSent() throws Exception {
        replies.put("/data", "{\"code\":0,\"msg\":\"ok\",\"data\":\"hello\"}");
        presenter.load("data");
        // Detached right after sending, so the answer arrives with no view attached.
        presenter.detachView();
        // A second presenter that never had a view attached sends the same request.
        newPresenter().load("data");
        // The wait ends once the server has seen both requests. The sleep and the extra idle then
        // give any late callback time to post before the check for no events.
        await(() -> received.get() == 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), view.events);
        presenter.attachView(view);
        // Reattaching the same view makes later requests report again.
        assertEquals("ok hello", request("data"));
    }

    public static class Screen extends FragmentActivity implements HasDaggerInject<Object> {
        Object component;
        Object componentInOnCreate;

        @Override
        public void inject(Object component) {
            this.component = component;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Captured right after super.onCreate, so it is non-null only if injection had already
            // happened by then.
            componentInOnCreate = component;
            // commitNow creates the fragment inside onCreate, so its injection must also be done
            // before the activity is ready.
            getSupportFragmentManager().beginTransaction().add(new Part(), "part").commitNow();
        }
    }

    public static class Part extends Fragment implements HasDaggerInject<Object> {
        Object component;
        Object componentInCreateView;

        @Override
        public void inject(Object component) {
            this.component = component;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Captures the component when the view is created; null is returned because no view is
            // needed.
            componentInCreateView = component;
            return null;
        }
    }

    @Test
    public void activityAndItsFragmentsAreInjectedWithOneComponentBeforeUse() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Part part = (Part) screen.getSupportFragmentManager().findFragmentByTag("part");
        assertNotNull(screen.componentInOnCreate);
        // assertSame checks that the fragment received the very instance the activity got, not
        // merely an equal one.
        assertSame(screen.component, part.componentInCreateView);
    }
}
