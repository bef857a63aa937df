// Stand-in for BigImageViewPager's ImagePreview, written for this project from the app's calls:
// collects the image(s) and the start index, and start() opens ImagePreviewActivity to show them.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

/**
 * Singleton builder whose start() sends the set images and index to ImagePreviewActivity, adding
 * NEW_TASK when the context is not an Activity.
 */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<String> images = new ArrayList<>();
    private int index;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        images = Collections.singletonList(image);
        index = 0;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        images = imageList;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(images))
                .putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
