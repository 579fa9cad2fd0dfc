/*
 * Exercises the image helpers: the Glide loader from the factory, corner rounding, folder size
 * text, AsyncBitmapLoader's memory and disk caching, and the binding adapters. Native graphics
 * mode makes bitmap pixel reads reflect real drawing, which the corner checks rely on. The caching
 * test serves a PNG from a local HTTP server.
 */
package com.sl.sellmachine.ui.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.lf.jlqb.R;
import com.sl.sellmachine.Shop;
import com.sl.sellmachine.common.ViewBindingAdapterKt;
import com.sl.sellmachine.util.AsyncBitmapLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Image loading: the loader, rounded corners, cache sizes, the bitmap loader and binding adapters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {

    @Test
    public void theFactoryHandsOutTheGlideLoader() {
        // The factory returns the same GlideImageLoader instance on every call.
        assertTrue(ImageLoaderFactory.getLoader() instanceof GlideImageLoader);
        assertSame(ImageLoaderFactory.getLoader(), ImageLoaderFactory.getLoader());
    }

    @Test
    public void roundTransformRoundsTheCorners() {
        // A 100 by 100 red square rounded with radius 10 becomes transparent at pixel (0,0) and
        // stays red at the centre. BitmapPoolAdapter supplies no reusable bitmaps, so the
        // transform draws into a new bitmap.
        Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        Bitmap round = new GlideRoundTransform(Robolectric.buildActivity(Activity.class).get(), 10)
                .transform(new BitmapPoolAdapter(), square, 100, 100);
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(Color.RED, round.getPixel(50, 50));
    }

    @Test
    public void roundedLoadsUseTheGivenCorner() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        File png = File.createTempFile("square", ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoaderWrapper loader = ImageLoaderFactory.getLoader();
        ImageLoaderWrapper.DisplayOption none = new ImageLoaderWrapper.DisplayOption();
        // Each view gets a 100 by 100 size, so Glide has target dimensions to load into.
        ImageView[] views = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new ImageView(activity);
            activity.addContentView(views[i], new ViewGroup.LayoutParams(100, 100));
        }
        // A bitmap, a resource id and a file URI are each loaded with corner 20. Pixel (2,2) lies
        // inside a 20-pixel corner, so it is transparent in all three results.
        loader.displayImage(views[0], square, none, 20);
        loader.displayImage(views[1], R.mipmap.banner, none, 20);
        loader.displayImage(views[2], "file://" + png.getPath(), none, 20);
        for (ImageView view : views) {
            Shop.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
            assertEquals(0, Color.alpha(((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2)));
        }
    }

    @Test
    public void sizesAreText() throws Exception {
        // Folder size sums its files and is formatted as text. 1024 bytes gives "1.00KB", adding
        // 512 gives 1536/1024 = "1.50KB", a single 512-byte file gives "512B", and a missing file
        // gives "0B".
        File folder = Files.createTempDirectory("cache").toFile();
        Files.write(new File(folder, "a").toPath(), new byte[1024]);
        assertEquals("1.00KB", FileSizeUtil.getSize(folder));
        Files.write(new File(folder, "b").toPath(), new byte[512]);
        assertEquals("1.50KB", FileSizeUtil.getSize(folder));
        assertEquals("512B", FileSizeUtil.getSize(new File(folder, "b")));
        assertEquals("0B", FileSizeUtil.getSize(new File(folder, "none")));
    }

    @Test
    public void bitmapsAreFetchedThenKeptInMemoryAndOnTheCard() throws Exception {
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Serves the same PNG for any path on a fixed local port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18091), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        // Marks external storage as mounted so the loader can write its disk copy.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            String url = "http://127.0.0.1:18091/img/banner1.png";
            ImageView view = new ImageView(Robolectric.buildActivity(Activity.class).get());
            AsyncBitmapLoader loader = new AsyncBitmapLoader();
            Bitmap[] loaded = new Bitmap[1];
            // The first call returns null and delivers the bitmap to the callback once it has been
            // fetched. A second call returns that same bitmap at once. The disk copy is named
            // after the URL's last path segment, and once it exists a new loader also returns a
            // bitmap immediately.
            assertNull(loader.loadBitmap(view, url, (imageView, bitmap) -> loaded[0] = bitmap));
            Shop.waitFor(() -> loaded[0] != null);
            assertEquals(8, loaded[0].getWidth());
            assertSame(loaded[0], loader.loadBitmap(view, url, null));
            File copy = new File(AsyncBitmapLoader.IMAGE_CASH_PATH + "banner1.png");
            Shop.waitFor(copy::exists);
            assertNotNull(new AsyncBitmapLoader().loadBitmap(view, url, null));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void bindingAdaptersSetBoldAndThePlaceholder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(activity);
        // textBold switches the TextView's typeface between bold and normal.
        ViewBindingAdapterKt.textBold(text, true);
        assertTrue(text.getTypeface().isBold());
        ViewBindingAdapterKt.textBold(text, false);
        assertTrue(!text.getTypeface().isBold());

        ImageView image = new ImageView(activity);
        image.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        ColorDrawable placeholder = new ColorDrawable(Color.BLUE);
        // With a null URI, the view shows the given placeholder drawable itself.
        ViewBindingAdapterKt.imageUri(image, null, placeholder);
        assertSame(placeholder, image.getDrawable());
    }
}
