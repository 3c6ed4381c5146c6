/*
 * Exercises ViewUtilsBase, whose behavior is picked by the integer kind given to its constructor,
 * so each test builds instances of several kinds and checks what each one does. The cases cover
 * required JSON fields, opening a GET connection, reflective view flag and frame setters, package
 * signatures, Glide model loaders, view model creation, opening and closing streams, transcoding
 * GIF bytes, and error and callback handling. The reflection members and flags on ViewUtilsBase
 * are static and shared by every instance, so the view test sets its flags back after changing
 * them.
 */
package perf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.loader.app.LoaderViewModel;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.stream.UrlLoader;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.sun.net.httpserver.HttpServer;

import http.OpenConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsBaseRolesTest {

    @Test
    public void jsonConstructorChecksFieldsByKind() throws Exception {
        // Each kind needs both fields of its pair (13: the two quantities, 14: the two times) or,
        // for kind 0, the payment count; the failing cases below drop one field and expect a
        // JSONException rather than a default value.
        new ViewUtilsBase(new JSONObject("{\"maximumQuantity\":5,\"remainingQuantity\":2}"), 13);
        new ViewUtilsBase(new JSONObject("{\"startTimeMillis\":1,\"endTimeMillis\":2}"), 14);
        new ViewUtilsBase(new JSONObject("{\"commitmentPaymentsCount\":3}"), 0);
        assertThrows(JSONException.class, () -> new ViewUtilsBase(new JSONObject("{\"maximumQuantity\":5}"), 13));
        assertThrows(JSONException.class, () -> new ViewUtilsBase(new JSONObject("{\"startTimeMillis\":1}"), 14));
        assertThrows(JSONException.class, () -> new ViewUtilsBase(new JSONObject("{}"), 0));
    }

    @Test
    public void openConnectionWrapsAGetConnection() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress, so runs never
        // collide on a fixed port.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // A length of -1 sends 204 with no body, so getResponseCode returns without any content to
        // read.
        server.createContext("/", exchange -> exchange.sendResponseHeaders(204, -1));
        server.start();
        try {
            OpenConnection wrapped = ViewUtilsBase.openConnection("http://localhost:" + server.getAddress().getPort() + "/a.gif");
            assertEquals(204, wrapped.connection.getResponseCode());
            assertEquals("GET", wrapped.connection.getRequestMethod());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void viewAndPackageMembers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ViewUtilsBase utils = new ViewUtilsBase(1);
        View view = new View(context);
        utils.setViewFlags(view, View.INVISIBLE);
        utils.setViewFrame(view, 1, 2, 30, 40);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // The width is right minus left: 30 - 1 = 29.
        assertEquals(29, view.getWidth());
        // With the cached field and method set to null, both setters do nothing, which the
        // unchanged INVISIBLE and 29 below confirm.
        ViewUtilsBase.viewFlagsField = null;
        ViewUtilsBase.setFrameMethod = null;
        utils.setViewFlags(view, View.GONE);
        utils.setViewFrame(view, 0, 0, 5, 5);
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(29, view.getWidth());
        // Both flags are static and shared with every ViewUtilsBase, so they are reset before the
        // test goes on.
        ViewUtilsBase.viewFlagsLookedUp = ViewUtilsBase.setFrameLookedUp = false;

        PackageManager pm = context.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "signed.app";
        info.signatures = new Signature[] {new Signature("0a0b")};
        // The shadow package manager returns this PackageInfo, so getSignatures must hand back
        // exactly the installed signature array.
        shadowOf(pm).installPackage(info);
        assertArrayEquals(info.signatures, utils.getSignatures(pm, "signed.app"));
        assertThrows(PackageManager.NameNotFoundException.class, () -> utils.getSignatures(pm, "no.such.app"));
        // An empty ResolveInfo carries no provider, which getProviderInfo reports with an
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> utils.getProviderInfo(new ResolveInfo()));
        // Kind 0 builds a sorted map, kind 1 a deque.
        assertTrue(new ViewUtilsBase(0).construct() instanceof TreeMap);
        assertTrue(utils.construct() instanceof ArrayDeque);
    }

    @Test
    public void loadersAndViewModelsByKind() {
        MultiModelLoaderFactory factory = new MultiModelLoaderFactory();
        // Three distinct loaders, one per model and data pair, so assertSame shows which
        // registration each kind asked the factory for.
        ModelLoader descriptors = new UnitModelLoader(1), streams = new UnitModelLoader(2), urls = new UnitModelLoader(3);
        factory.append(Uri.class, AssetFileDescriptor.class, descriptors);
        factory.append(Uri.class, InputStream.class, streams);
        factory.append(GlideUrl.class, InputStream.class, urls);
        ViewUtilsBase bytes = new ViewUtilsBase(20);
        // The byte array loader's converter points back at the very instance that built it.
        assertSame(bytes, ((ByteArrayLoader) bytes.build(factory)).converter.owner);
        assertTrue(new ViewUtilsBase(21).build(factory) instanceof UnitModelLoader);
        // Kind 23 wraps the Uri to AssetFileDescriptor loader, kind 24 the Uri to InputStream one,
        // and kind 0 a UrlLoader over the GlideUrl to InputStream one.
        assertSame(descriptors, ((StringLoader) new ViewUtilsBase(23).build(factory)).loader);
        assertSame(streams, ((StringLoader) new ViewUtilsBase(24).build(factory)).loader);
        assertSame(urls, ((UrlLoader) new ViewUtilsBase(0).build(factory)).loader);
        assertTrue(new ViewUtilsBase(7).create(ViewModel.class) instanceof FragmentManagerViewModel);
        assertTrue(new ViewUtilsBase(0).create(ViewModel.class) instanceof LoaderViewModel);
    }

    @Test
    public void streamsConversionsAndCallbacks() throws Exception {
        ViewUtilsBase utils = new ViewUtilsBase(1);
        File file = File.createTempFile("opened", ".bin");
        // The temp file is empty, so the first read returns -1.
        InputStream in = (InputStream) utils.open(file);
        assertEquals(InputStream.class, utils.getDataClass());
        assertEquals(-1, in.read());
        utils.close(in);
        // Reading after close throws, showing that close shut the stream itself.
        assertThrows(IOException.class, in::read);

        // From position 0 to the limit, whatever the buffer's position.
        ByteBuffer data = ByteBuffer.wrap(new byte[] {1, 2, 3, 4});
        data.position(2);
        // The buffer sits at position 2, yet the transcoded array still holds all four bytes.
        Resource gif = () -> new GifDrawable(new StandardGifDecoder(data));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, (byte[]) utils.transcode(gif, new Options()).get());

        // Kind 18 swallows the error, while kind 1 rethrows it wrapped in a RuntimeException whose
        // cause is the same object.
        new ViewUtilsBase(18).handle(new Error());
        Error error = new Error();
        assertSame(error, assertThrows(RuntimeException.class, () -> utils.handle(error)).getCause());
        // Kind 0 accepts a null result and a null list; kind 1 throws a NullPointerException on
        // them.
        new ViewUtilsBase(0).onPurchasesUpdated(null, null);
        assertThrows(NullPointerException.class, () -> utils.onPurchasesUpdated(null, null));
        // apply passes null and an empty list through but throws on a non-empty list of strings.
        assertNull(utils.apply(null));
        assertEquals(new ArrayList<>(), utils.apply(new ArrayList<>()));
        assertThrows(NullPointerException.class, () -> utils.apply(List.of("x")));
    }
}
