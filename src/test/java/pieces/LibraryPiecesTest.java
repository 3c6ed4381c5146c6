/*
 * Checks small library pieces one at a time: throwable suppression across SDK levels, the
 * performance logger's gating and formatting, an int parcelable round trip, carousel snapping, a
 * pass-through transform, billing info text, continuation release, deferred session calls and a
 * binder stub's token check. In the session test a NativeSessionManager queues work on a
 * DeferredDispatcher until a provider arrives, then replays that work to it and forwards later
 * calls. Tests that change shared state, such as SdkVersion.sdkInt, set it back afterwards.
 */
package pieces;

import static org.junit.Assert.*;

import android.os.IBinder;
import android.os.Parcel;

import app.coroutine.ContinuationImpl;
import app.ipc.CallbackStub;
import billing.BillingInfo;
import billing.ProductType;
import com.bumptech.glide.load.engine.Resource;
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager;
import deferred.DeferredDispatcher;
import deferred.DeferredListener;
import errors.SdkVersion;
import errors.SuppressingThrowableHandler;
import events.OpenSessionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import metrics.SessionAnalytics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import parcel.CarouselAnimatorListener;
import parcel.IntParcelable;
import perf.PerfLogger;
import session.NativeSessionManager;
import session.SessionProvider;
import settings.SessionSettings;
import transform.PassthroughTransform;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void exceptionIsSuppressedIntoTheCause() throws Exception {
        Throwable cause = new Throwable();
        Exception first = new Exception();
        Exception second = new Exception();
        // The first call runs at the real SDK level and the second at a forced level 18; both
        // exceptions still end up suppressed into the cause, in order.
        new SuppressingThrowableHandler().handle(cause, first);
        Integer sdkInt = SdkVersion.sdkInt;
        SdkVersion.sdkInt = 18;
        new SuppressingThrowableHandler().handle(cause, second);
        // Restored so later tests see the real SDK level.
        SdkVersion.sdkInt = sdkInt;
        assertArrayEquals(new Throwable[] {first, second}, cause.getSuppressed());
        // A null cause throws instead of being skipped.
        assertThrows(NullPointerException.class, () -> new SuppressingThrowableHandler().handle(null, first));
    }

    @Test
    public void perfLoggerLogsOnlyOnceEnabled() {
        // Under the German locale the grouped number would read 1.234,6, so the expected 1,234.6
        // shows the format ignores the default locale.
        Locale.setDefault(Locale.GERMANY);
        PerfLogger logger = PerfLogger.getInstance();
        assertSame(logger, PerfLogger.getInstance());
        // Logged before enabled is set, so it never reaches the log.
        logger.warn("hidden");
        logger.enabled = true;
        // The percent sign comes out as written, so debug does not treat its text as a format
        // string.
        logger.debug("100%");
        logger.infoFormat("%,.1f ms", 1234.56);
        logger.errorFormat("%s", "bad");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebasePerformance")) {
            logged.add(item.type + " " + item.msg);
        }
        // Each entry starts with its Android log priority: 3 debug, 4 info, 6 error.
        assertEquals(List.of("3 100%", "4 1,234.6 ms", "6 bad"), logged);
    }

    @Test
    public void intSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        new IntParcelable(-42).writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding lets the creator read the int from the
        // start.
        parcel.setDataPosition(0);
        assertEquals(-42, IntParcelable.CREATOR.createFromParcel(parcel).value);
    }

    @Test
    public void carouselSnapsToTheNearestItem() {
        CarouselLayoutManager carousel = new CarouselLayoutManager();
        carousel.itemCount = 5;
        carousel.interval = 100;
        // The expected positions fit the offset divided by the interval, rounded and wrapped into
        // 0..4: 1370/100 = 13.7 rounds to 14, and 14 mod 5 = 4; -700 gives -7, which wraps to 3;
        // -130 gives -1.3, which rounds to -1 and wraps to 4.
        assertEquals(4, snap(carousel, 1370));
        assertEquals("back past a whole turn", 3, snap(carousel, -700));
        assertEquals(4, snap(carousel, -130));
        carousel.interval = 0;
        // With a zero interval the position stays at 4, the value the previous snap left.
        assertEquals(4, snap(carousel, 250));
    }

    private static int snap(CarouselLayoutManager carousel, float offset) {
        carousel.scrollOffset = offset;
        // Ending the animation is what snaps, so a null animator is enough.
        new CarouselAnimatorListener(carousel).onAnimationEnd(null);
        return carousel.selectedPosition;
    }

    @Test
    public void smallPieces() {
        Resource resource = () -> null;
        // The sizes make no difference; the same resource comes back.
        assertSame(resource, PassthroughTransform.INSTANCE.transform(null, resource, 10, 20));
        // The expected text has no separator after the type, SKU or token, and the test pins that
        // exact string.
        assertEquals("BillingInfo{type=SUBSsku='g'purchaseToken='t'purchaseTime=5sendTime=6}",
                new BillingInfo(ProductType.SUBS, "g", "t", 5, 6).toString());
        ContinuationImpl continuation = new ContinuationImpl(null) {
            @Override
            protected Object invokeSuspend(Object result) {
                return result;
            }
        };
        // After the release, intercepted returns the shared completed marker.
        continuation.releaseIntercepted();
        assertSame(CompletedContinuation.INSTANCE, continuation.intercepted());
    }

    @Test
    public void sessionCallsWaitForTheNativeComponent() {
        DeferredDispatcher dispatcher = new DeferredDispatcher();
        NativeSessionManager manager = new NativeSessionManager(dispatcher);
        // Construction registers one DeferredListener with the dispatcher, which then waits for
        // the native component.
        assertEquals(1, dispatcher.waiting.size());
        assertTrue(dispatcher.waiting.get(0) instanceof DeferredListener);
        // Until a component arrives, analytics come back as the no-op instance and both queries
        // answer false.
        assertSame(NativeSessionManager.NO_OP, manager.getAnalytics("s1"));
        assertFalse(manager.isEnabled() || manager.hasSession("s1"));

        manager.openSession("s1", "gen", 42L, new SessionSettings());
        // The open call is queued as an event after the listener, keeping its id, generator and
        // timestamp.
        OpenSessionEvent event = (OpenSessionEvent) dispatcher.waiting.get(1);
        assertEquals("s1 gen 42", event.sessionId + " " + event.generator + " " + event.timestamp);

        DeferredDispatcher nativeDispatcher = new DeferredDispatcher();
        NativeSessionManager component = new NativeSessionManager(nativeDispatcher);
        // Providing the component makes it the delegate and replays the queued open onto it; the
        // component, itself a manager with no provider yet, queues that call in its own dispatcher
        // at index 1.
        dispatcher.provide(component);
        assertSame(component, manager.delegate.get());
        assertEquals("s1", ((OpenSessionEvent) nativeDispatcher.waiting.get(1)).sessionId);

        DeferredDispatcher providerDispatcher = new DeferredDispatcher();
        NativeSessionManager proxy = new NativeSessionManager(providerDispatcher);
        providerDispatcher.provide(new SessionProvider() {
            public SessionAnalytics getAnalytics(String id) { return null; }
            public boolean isEnabled() { return true; }
            public boolean hasSession(String id) { return true; }
            public void openSession(String id, String generator, long timestamp, SessionSettings settings) {}
        });
        // Any SessionProvider can be the delegate, and the proxy returns its answers unchanged,
        // null analytics included.
        assertTrue("calls go to any provider", proxy.isEnabled() && proxy.hasSession("s1") && proxy.getAnalytics("s1") == null);
    }

    @Test
    public void binderStubChecksTheInterfaceToken() throws Exception {
        List<Integer> dispatched = new ArrayList<>();
        // The descriptor passed here is not the one checked: tokens must name the review service
        // callback.
        CallbackStub stub = new CallbackStub("ignored", 2) {
            @Override
            public boolean dispatch(int code, Parcel data, Parcel reply) {
                return dispatched.add(code);
            }
        };
        // Code 2 with the right token is dispatched; code 3 with a wrong token throws a
        // SecurityException before dispatch.
        assertTrue(stub.onTransact(2, token("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback"), null, 0));
        assertThrows(SecurityException.class, () -> stub.onTransact(3, token("ignored"), null, 0));
        // The interface query is answered without dispatch, so only codes 2 and 0x1000000 reach
        // dispatch.
        assertTrue(stub.onTransact(IBinder.INTERFACE_TRANSACTION, null, Parcel.obtain(), 0));
        // This code is dispatched with null data, so no token is read for it.
        assertTrue(stub.onTransact(0x1000000, null, null, 0));
        assertEquals(List.of(2, 0x1000000), dispatched);
    }

    private static Parcel token(String descriptor) {
        Parcel data = Parcel.obtain();
        // The token is written, then the parcel is rewound so the stub reads it from the start.
        data.writeInterfaceToken(descriptor);
        data.setDataPosition(0);
        return data;
    }
}
