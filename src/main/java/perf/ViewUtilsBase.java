/*
 * Implements many unrelated factory and callback interfaces in one class, with the int kind set at
 * construction choosing the branch taken in create, construct, build, handle and
 * onPurchasesUpdated. Apart from the JSON constructor, the other methods do not read kind and
 * mostly return fixed values or do nothing. Static helpers open an HTTP GET connection and reach
 * into View internals by reflection, caching the looked-up field and method in static fields
 * shared by all instances.
 */
package perf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.method.KeyListener;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderViewModel;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.KindConverter;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.stream.UrlLoader;
import com.bumptech.glide.load.resource.bitmap.DecodeCallback;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.gson.internal.ObjectConstructor;

import http.OpenConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

import markers.LibraryMarker;

import org.json.JSONException;
import org.json.JSONObject;

import products.BillingResult;
import products.PurchasesUpdatedListener;

public class ViewUtilsBase implements ObjectConstructor, ViewModelProvider.Factory, Function,
        DecodeCallback, ModelLoaderFactory, FileLoader.FileOpener, ResourceTranscoder,
        GlideExecutor.UncaughtThrowableStrategy, LibraryMarker, PurchasesUpdatedListener {

    /**
     * The same number means different things in different switches: 0 gives a TreeMap in construct
     * but ignores purchase updates. Values not matched fall to each switch's default branch.
     */
    public int kind;

    /**
     * Reads keys chosen by kind and discards their values, so its only effect beyond setting kind
     * is that a missing or non-numeric required key throws JSONException.
     */
    public ViewUtilsBase(JSONObject json, int kind) throws JSONException {

        this.kind = kind;

        switch (this.kind){

            case 13:

                json.getInt("maximumQuantity");
                json.getInt("remainingQuantity");

                break;

            case 14:

                json.getLong("startTimeMillis");
                json.getLong("endTimeMillis");

                break;

            default:
                // Any other kind requires commitmentPaymentsCount, while optInt returns 0 instead
                // of throwing when the subsequent count is absent.
                json.getInt("commitmentPaymentsCount");
                json.optInt("subsequentCommitmentPaymentsCount");
                break;

        }

    }

    /**
     * Not assigned in this class; PerfLogger fills it with a kind-0 object under a lock on this
     * class.
     */
    public static ViewUtilsBase instance;

    public ViewUtilsBase(int kind) {

        this.kind = kind;

    }

    /**
     * Sends the GET before returning, so a malformed URL or network failure surfaces here as
     * IOException. The returned wrapper holds the live connection and nothing here disconnects it.
     */
    public static OpenConnection openConnection(String url) throws IOException {
        URL urlObj = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new OpenConnection(connection);
    }

    /**
     * Kind 7 yields FragmentManagerViewModel(true); every other kind yields LoaderViewModel.
     * modelClass is ignored.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        switch (this.kind){

            case 7:

                // Because the cast is unchecked, a caller asking for an incompatible T gets a
                // ClassCastException where the result is used, not here.
                return (T) new FragmentManagerViewModel(true);

            default:

                return (T) new LoaderViewModel();

        }


    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void close(Object data) throws IOException {
        // Any data that is not an InputStream throws ClassCastException; getDataClass and open
        // both agree on that type.
        InputStream stream = (InputStream) data;
        stream.close();
    }

    @Override
    public Resource transcode(Resource resource, Options options) {

        // Reads the GIF's raw encoded bytes through a read-only view, so the decoder's own buffer
        // position and contents are left unchanged.
        ByteBuffer buffer = ((GifDrawable) resource.get()).state.frameLoader.gifDecoder.rawData.asReadOnlyBuffer();
        ByteBufferUtil.SafeArray safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            safeArray = new ByteBufferUtil.SafeArray(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            safeArray = null;
        }
        byte[] bytes;

        // The backing array is used directly only when it holds exactly the buffer's data.
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {

            bytes = buffer.array();

        } else {
            // Copies from index 0 up to the limit into a new array sized to the limit, regardless
            // of the buffer's current position.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }

        return new BytesResource(bytes);
    }


    @Override
    public Object construct() {


        switch (this.kind){

            case 0:

                // Kind 0, the kind of the shared instance, yields a sorted map; every other kind
                // yields a deque.
                return new TreeMap();

            default:

                return new ArrayDeque<>();

        }

    }

    @Override
    public Object open(File file) throws FileNotFoundException {

        // Throws FileNotFoundException if the file is missing or cannot be opened for reading; the
        // stream is later released through close.
        return new FileInputStream(file);

    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {

        // Each call builds a new loader. Cases 23 and 24 ask the factory for the Uri loader of the
        // matching data type and wrap it in a StringLoader, and unmatched kinds build a UrlLoader
        // over the GlideUrl-to-InputStream loader.
        switch (this.kind){

            case 20:

                return new ByteArrayLoader(0, new KindConverter(11, this));

            case 21:

                return new UnitModelLoader(0);

            case 23:

                return new StringLoader(factory.build(Uri.class, AssetFileDescriptor.class), 0);

            case 24:

                return new StringLoader(factory.build(Uri.class, InputStream.class), 0);

            default:

                return new UrlLoader(factory.build(GlideUrl.class, InputStream.class));

        }

    }

    @Override
    public void teardown() {
    }

    public void setFlag(boolean item) {
    }

    @Override
    public void handle(Throwable error) {

        // Kind 18 drops the throwable silently; every other kind rethrows it wrapped, with the
        // original as cause.
        switch (this.kind){

            case 18:

                break;

            default:

                throw new RuntimeException("Request threw uncaught throwable", error);

        }

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {

        switch (this.kind){

            case 0:

                return;
            default:

                // Kinds other than 0 only check that billingResult is not null, throwing if it is;
                // the purchases list is never read.
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        }


    }

    @Override
    public Object apply(Object input) {
        List list = (List) input;
        // Null input returns null and an empty list returns a new empty ArrayList.
        ArrayList result = null;
        if (list != null) {
            result = new ArrayList<>(list.size());
            Iterator iterator = list.iterator();
            // A non-empty list ends in a NullPointerException.
            if (iterator.hasNext()) {
                Intrinsics.checkNotNull(iterator.next());
                throw null;
            }
        }

        return result;
    }

    public void attachActivity(Activity activity) {
    }

    public KeyListener wrapKeyListener(KeyListener listener) {
        return listener;
    }

    public InputConnection wrapInputConnection(InputConnection connection,
                                               EditorInfo outAttrs) {
        return connection;
    }

    public ProviderInfo getProviderInfo(ResolveInfo info) {
        throw new IllegalStateException("Unable to get provider info prior to API 19");
    }

    public Signature[] getSignatures(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException for a package that is not installed; GET_SIGNATURES makes
        // the returned PackageInfo carry its signatures.
        PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return info.signatures;
    }

    public List queryActivities(PackageManager pm, Intent intent) {
        return Collections.emptyList();
    }


    @Override
    public void onDecodeComplete(Bitmap bitmap, BitmapPool pool) {
    }


    public boolean isAvailable() {
        return false;
    }

    /**
     * Cached reflective handle to View's mViewFlags; it stays null when the lookup fails.
     */
    public static Field viewFlagsField;
    /**
     * Set after the first lookup attempt, success or not, so a failed lookup is never retried and
     * setViewFlags then does nothing.
     */
    public static boolean viewFlagsLookedUp;
    public void setViewFlags(View view, int flags) {
        if (!viewFlagsLookedUp) {
            try {
                Field viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
                ViewUtilsBase.viewFlagsField = viewFlagsField;
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsLookedUp = true;
        }
        if (viewFlagsField != null) {
            try {
                int viewFlags = viewFlagsField.getInt(view);
                // Clears the visibility bits (0xC) before adding the given flags.
                viewFlagsField.setInt(view, flags | (viewFlags & ~0xC));
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    synchronized public void flush() {
    }

    /**
     * Uses the same one-time lookup caching as the view flags pair, here for View.setFrame(int,
     * int, int, int).
     */
    public static Method setFrameMethod;
    public static boolean setFrameLookedUp;
    public void setViewFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameLookedUp) {
            try {
                Method setFrameMethod = View.class
                        .getDeclaredMethod("setFrame", int.class, int.class, int.class, int.class);
                setFrameMethod.setAccessible(true);
                ViewUtilsBase.setFrameMethod = setFrameMethod;
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameLookedUp = true;
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                // An exception thrown inside setFrame is rethrown as the cause of a
                // RuntimeException, while access failures are ignored.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public SparseIntArray[] getSparseIntArrays() {
        return null;
    }
}
