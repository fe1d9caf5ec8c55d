/*
 * Image helpers built on Glide, BitmapFactory and RxJava. compressImage and compressToFile shrink
 * a picture into a timestamped JPEG in the cache dir; the latter sizes it through decodeSize on
 * the io scheduler, then resizes it in MediaCacheTask. createGif re-encodes a GIF through
 * writeGif, and downloadImage saves a watermarked copy and reports back to a weakly held activity.
 * The only shared state is levelIcons, filled once when the class loads, so the application
 * context must be ready by then.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.scroll.FileCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public class ImageUtils {

  /**
   * Maps a level number to a drawable id, for levels 1 to 20 only where a drawable named lvN
   * exists; a missing key reads as 0.
   */
  private static final SparseIntArray levelIcons = new SparseIntArray(20);

  static {
    Context context = MagicTribeApplication.getContext();
    final String packageName = context.getPackageName();
    for (int i = 0; i < 20; i++) {
      int index = i + 1;
      // getIdentifier returns 0 for an unknown name; for i = 4 it looks up "lv5" and stores the id
      // under key 5.
      int iconRid = context.getResources().getIdentifier("lv" + index, "drawable", packageName);
      if (iconRid != 0) {
        levelIcons.put(index, iconRid);
      }
    }
  }

  public static void compressImage(File file, FileCallback callback) {
    resizeAndCompress("file://" + file.getAbsolutePath(), 512, callback);
  }

  /**
   * The size is computed on the io scheduler, the Glide resize starts after observeOn(mainThread),
   * and the callback receives the cached JPEG; failures are only printed by ErrorPrinter.
   */
  public static void compressToFile(final File file, FileCallback callback) {
    Observable.just(file.getAbsolutePath())
        .map(ImageDecodeFunction.create(file))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .flatMap(new MediaCacheTask(file))
        .subscribe(FileResultConsumer.create(callback), ErrorPrinter.getInstance());
  }

  /**
   * Caps the width at 1244 px and keeps the aspect ratio: 2488x1000 gives 1244x500, while 800x600
   * stays 800x600. The whole bitmap is decoded just to read its size; an undecodable file leaves
   * origin null and throws, and that error reaches the error callback.
   */
  static Pair decodeSize(final File file, String s) throws Exception {
    float width = 1244f;
    final Bitmap origin = BitmapFactory.decodeFile(file.getAbsolutePath());
    if (origin.getWidth() <= width) {
      width = origin.getWidth();
    }
    float height = width * origin.getHeight() / origin.getWidth();
    // The float result is truncated toward zero, so 1244 * 333 / 1000 = 414.25 becomes 414.
    return new Pair<>((int) width, (int) height);
  }

  /**
   * writeGif runs on the io scheduler at subscription time, and the resulting file reaches
   * callback.onFile on the main thread.
   */
  public static void createGif(final File inputFile, FileCallback callback) {
    Observable.create(FileBitmapSubscriber.create(inputFile))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(FileResultNotifier.create(callback), ErrorPrinterAlt.getInstance());
  }

  /**
   * Decodes the file once to check it and read its size, then caps the width at 512 px while
   * keeping the ratio. Glide loads the file as a GIF fitted into that box, and it is re-encoded
   * into a timestamped .gif in the cache dir.
   */
  static void writeGif(File file, ObservableEmitter e) throws Exception {
    final float max = 512f;
    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
    if (bitmap != null && !bitmap.isRecycled()) {
      final Context context = MagicTribeApplication.getContext();
      final float width, height;
      if (bitmap.getWidth() > max) {
        width = max;
      } else {
        width = bitmap.getWidth();
      }
      // Example: 1024x768 becomes 512x384, while a 300 px wide image keeps its size.
      height = width * bitmap.getHeight() / bitmap.getWidth();
      try {
        // get() blocks until the resized GIF is ready, so this must run off the main thread, as
        // createGif arranges.
        final com.bumptech.glide.load.resource.gif.GifDrawable toResize =
            (com.bumptech.glide.load.resource.gif.GifDrawable) Glide.with(context)
            .load(file.getPath())
            .asGif()
            .transform(new com.bumptech.glide.load.resource.gif.GifDrawableTransformation(
                new com.bumptech.glide.load.resource.bitmap.FitCenter(context), Glide.get(context).getBitmapPool()))
            .listener(new ImageLoader.LoggingRequestListener())
            .into((int) width, (int) height)
            .get();
        // The encoder writes into memory first; the bytes are then copied to the destination file.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        new com.bumptech.glide.load.resource.gif.GifResourceEncoder(Glide.get(context).getBitmapPool()).encode(
            new com.bumptech.glide.load.resource.gif.GifDrawableResource(toResize), byteArrayOutputStream);
        File destFile = new File(StorageDirs.getCacheDir(), System.currentTimeMillis() + ".gif");
        byteArrayOutputStream.writeTo(new FileOutputStream(destFile));
        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
        // Emitting only while the subscriber is still attached avoids signals after disposal.
        if (!e.isDisposed()) {
          e.onNext(destFile);
          e.onComplete();
        }
      } catch (Throwable ex) {
        if (!e.isDisposed()) {
          e.onError(ex);
        }
      }
    } else {
      // For a null or recycled bitmap only a toast appears; the emitter gets neither an item nor a
      // terminal signal, so the subscriber never hears back.
      Toast.makeText(MagicTribeApplication.getContext(), "无效图片", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Scales uniformly so the height is at most max. With max 512, a 2000x1024 image gets scale 0.5
   * and becomes 1000x512, while an 800x400 image keeps scale 1.
   */
  private static void resizeAndCompress(String url, final float max, final FileCallback callback) {
    Glide.with(MagicTribeApplication.getContext())
        .load(url)
        .asBitmap()
        .listener(new ImageLoader.LoggingRequestListener())
        .into(new SimpleTarget<Bitmap>() {
          @Override public void onResourceReady(final Bitmap origin,
              com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
            if (origin == null || origin.isRecycled()) {
              Toast.makeText(MagicTribeApplication.getContext(), "无效图片", Toast.LENGTH_SHORT).show();
              return;
            }
            float h;
            Matrix matrix = new Matrix();
            // Taller than max scales down to max height; a shorter image keeps its size.
            if (origin.getHeight() > max) {
              h = max / origin.getHeight();
            } else {
              h = 1;
            }
            matrix.setScale(h, h);
            final Bitmap bitmap = Bitmap.createBitmap(origin,
                0,
                0,
                origin.getWidth(),
                origin.getHeight(),
                matrix,
                false);
            // Without a callback the scaling still happens, but nothing is written.
            if (callback != null) {
              try {
                // Written as a JPEG at quality 90 to a file named by the current time in
                // milliseconds.
                File destFile = new File(StorageDirs.getCacheDir(), System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(destFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                callback.onFile(destFile);
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }
        });
  }

  /**
   * SparseIntArray.get returns 0 for levels outside 1 to 20 or for levels without an lvN drawable.
   */
  public static int getLevelIcon(int level) {
    return levelIcons.get(level);
  }

  /**
   * The activity is held weakly so that a slow save does not keep a destroyed activity alive. The
   * image goes to the public picture dir (usePublicDir is true), and the stream is composed with
   * the activity's bindUntilDestroy transformer.
   */
  public static <Binding extends android.databinding.ViewDataBinding, P extends BasePresenter> void downloadImage(
      BaseActivity<Binding,P> activity, String url, String author) {
    final WeakReference<BaseActivity<Binding, P>> reference =
      new WeakReference<>(activity);
    createWatermarkedImage(activity, url, author, true).compose(activity.bindUntilDestroy())
        .subscribe(SaveSuccessConsumer.create(reference), ErrorConsumer.create(reference));
  }

  /**
   * Success path from SaveSuccessConsumer: it passes the file to SystemUtils.scanFile, then shows
   * the saved-path toast only if the activity has not been collected.
   */
  static void onSaved(WeakReference reference, File file) throws Exception {
    SystemUtils.scanFile(file);
    if (reference.get() != null) {
      ((BaseActivity) reference.get()).showToast2(
          ((BaseActivity) reference.get()).getString(R.string.saved_to_device, file.getAbsolutePath()));
    }
  }

  /**
   * Failure path: it always prints the stack trace, and it shows the save_failed toast only if the
   * activity is still reachable.
   */
  static void onSaveFailed(WeakReference reference, Throwable e) throws Exception {
    e.printStackTrace();
    if (reference.get() != null) {
      ((BaseActivity) reference.get()).showToastRes(R.string.save_failed);
    }
  }

  /**
   * The source built by ContextSubscriber runs on the io scheduler and its file is delivered on
   * the main thread; usePublicDir is passed through unchanged.
   */
  public static Observable<File> createWatermarkedImage(Context context,
      String url, String author, boolean usePublicDir) {
    return Observable.create(ContextSubscriber.create(context, url, author, usePublicDir))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

  /**
   * Downloads the image at full size through Glide and draws a centered, shadowed "By author
   * community" line near the bottom. It then saves the result as a JPEG at quality 100 in the
   * picture dir or the cache dir.
   */
  static void watermarkImage(final Context context, String url, String author, boolean usePublicDir,
      ObservableEmitter e) throws Exception {
    // Integer.MIN_VALUE for both dimensions is Glide's value for the original size.
    com.bumptech.glide.request.FutureTarget<File> target =
        Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
    // Disposing the subscription clears the Glide request through RequestCanceller.
    e.setCancellable(RequestCanceller.create(target));
    File file;
    try {
      // Blocks until the download ends; a failure is reported once and ends the method before any
      // bitmap is touched.
      file = target.get();
    } catch (Exception ex) {
      if (!e.isDisposed()) {
        e.onError(ex);
      }
      return;
    }
    // A decoded bitmap is immutable and a Canvas needs a mutable one, so copyBitmapViaMappedFile
    // supplies a freshly created bitmap; after that, the downloaded file is deleted.
    Bitmap origin = copyBitmapViaMappedFile(BitmapFactory.decodeFile(file.getAbsolutePath()));
    file.delete();
    Canvas canvas = new Canvas(origin);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTypeface(Typeface.DEFAULT);
    // Shadow blur radius of 2 dp, converted to pixels for the current display.
    final float density =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, ScreenUtil.getDisplayMetrics());
    paint.setShadowLayer(
        density, 0, 0, ContextCompat.getColor(context, R.color.color_7F000000));
    paint.setColor(Color.WHITE);
    // The text size is one 25th of the width, and the baseline sits one text size above the
    // bottom: a 1000x800 image gets 40 px text at y = 760, centered horizontally.
    float textSize = canvas.getWidth() / 25f;
    paint.setTextSize(textSize);
    // Calls getCurrentCommunity, so the community is loaded from the database if it is not yet
    // cached.
    String text = "By " + author + "  " + SessionManager.getCurrentCommunity().getName();
    float width = paint.measureText(text);
    canvas.drawText(text, (origin.getWidth() - width) / 2f, origin.getHeight() - textSize, paint);
    try {
      File destFile = new File(usePublicDir
          ? StorageDirs.getPictureDir()
          : StorageDirs.getCacheDir(), System.currentTimeMillis() + ".jpg");
      FileOutputStream out = new FileOutputStream(destFile);
      origin.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
      out.close();
      // Checked so that nothing is signalled after disposal.
      if (!e.isDisposed()) {
        e.onNext(destFile);
        e.onComplete();
      }
    } catch (Throwable ex) {
      if (!e.isDisposed()) {
        e.onError(ex);
      }
    }
  }

  /**
   * A null list gives an empty string; an empty list throws IndexOutOfBoundsException.
   */
  public static String getFirstPath(List<com.bilibili.boxing.model.entity.BaseMedia> select) {
    return select == null ? "" : select.get(0).getPath();
  }

  // Moves the pixels through a memory-mapped temp file so that a new mutable bitmap
  // can be created after the source has been recycled.
  public static Bitmap copyBitmapViaMappedFile(Bitmap source) {
    File tempFile = null;
    RandomAccessFile randomAccessFile = null;
    // Starts as source, so an IOException before createBitmap returns the input bitmap itself.
    Bitmap newBitmap = source;
    FileChannel fileChannel = null;
    MappedByteBuffer mappedByteBuffer = null;
    try {
      tempFile = new File(StorageDirs.getCacheDir(), System.currentTimeMillis() + ".tmp");
      randomAccessFile = new RandomAccessFile(tempFile,"rw");
      final int width = source.getWidth();
      final int height = source.getHeight();
      final Bitmap.Config config = source.getConfig();
      fileChannel = randomAccessFile.getChannel();
      // The mapping is exactly rowBytes times height bytes, the amount copyPixelsToBuffer writes;
      // a 1000x800 ARGB_8888 bitmap needs 4000 * 800 = 3,200,000 bytes.
      mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, source.getRowBytes() * height);
      source.copyPixelsToBuffer(mappedByteBuffer);
      // Recycling the source before allocating the copy keeps the two pixel arrays from being held
      // in memory at the same time.
      source.recycle();
      System.gc();

      newBitmap = Bitmap.createBitmap(width, height, config);
      // Rewinds the buffer, since copyPixelsToBuffer left its position at the end.
      mappedByteBuffer.position(0);
      newBitmap.copyPixelsFromBuffer(mappedByteBuffer);
      fileChannel.close();
      randomAccessFile.close();
      tempFile.delete();

    } catch (IOException e) {
      e.printStackTrace();
    }
    return newBitmap;
  }
}
