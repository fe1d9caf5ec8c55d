// Stand-in for Boxing 1.0's picker screen (com.bilibili:boxing-impl, BoxingActivity): lists the
// images in the device's public Pictures folder in a grid and returns the tapped one as the
// result that Boxing.getResult reads.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Walks the public Pictures folder and all its subfolders for jpg, jpeg, png and webp files, and
 * for gif files too when the config asks for them. It sorts them newest first by modification time
 * and shows them in a three-column grid of 240-pixel-high thumbnails, each shrunk by a
 * whole-number sample size. A tap finishes the screen with RESULT_OK and, under
 * Boxing.EXTRA_RESULT, a one-item list of BaseMedia whose id is the file's modification time.
 */
public class BoxingActivity extends Activity {

    private static final int THUMBNAIL_SIZE = 240;

    private final List<File> images = new ArrayList<>();
    private BoxingConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // Newest first.
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnImage(images.get(position));
            }
        });
        setContentView(grid);
    }

    private void collectImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file);
            } else if (isImage(file.getName().toLowerCase())) {
                images.add(file);
            }
        }
    }

    private boolean isImage(String name) {
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")
                || (name.endsWith(".gif") && config != null && config.isNeedGif());
    }

    private void returnImage(File image) {
        ArrayList<BaseMedia> result = new ArrayList<>();
        result.add(new BaseMedia(String.valueOf(image.lastModified()), image.getAbsolutePath()));
        Intent data = new Intent();
        data.putExtra(Boxing.EXTRA_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private final class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public File getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(BoxingActivity.this);
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, THUMBNAIL_SIZE));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setContentDescription(getItem(position).getName());
            if (config != null && config.getMediaPlaceHolderRes() != 0) {
                view.setImageResource(config.getMediaPlaceHolderRes());
            }
            // A thumbnail decoded at about THUMBNAIL_SIZE pixels.
            String path = getItem(position).getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
            options.inJustDecodeBounds = false;
            Bitmap thumbnail = BitmapFactory.decodeFile(path, options);
            if (thumbnail != null) {
                view.setImageBitmap(thumbnail);
            }
            return view;
        }
    }
}
