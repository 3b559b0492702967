/*
 * Shows one archive issue as a thumbnail with an optional caption, using child views
 * partCoverImageView and partNameTextView that must already exist when setImage is called.
 * setImage decodes the thumbnail from FileCache on the calling thread when it is cached. Otherwise
 * it starts a GetImage task with this cell as listener, and onTaskPostExecute passes the result to
 * processView. processView fits every bitmap to the cell size held in ArchiveViewer's static
 * fields, fades it in and reveals the caption. onTaskCancelled(Bitmap) shows a blank bitmap of
 * that size instead.
 */
package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.common.FileCache.FileTypes;
import com.fenrifen.hurriyetegazete.common.FileCache.FolderTypes;
import com.fenrifen.hurriyetegazete.fragment.ArchiveViewer;
import com.fenrifen.hurriyetegazete.task.AsyncListener;
import com.fenrifen.hurriyetegazete.task.GetImage;
import com.fenrifen.hurriyetegazete.util.BitmapUtils;

public class ArchiveCell extends FrameLayout implements AsyncListener<Integer, Bitmap> {
    private static final String TAG = ArchiveCell.class.getSimpleName();

    private String image;
    protected String caption;
    protected boolean showThumbnail;
    protected boolean roundedCorner;
    protected boolean showCaption;
    protected TextView textView;
    protected ImageView imageView;
    public boolean isOk = true;


    public ArchiveCell(Context context) {
        super(context);
        this.setRoundedCorner(true);
        this.showThumbnail(true);
    }

    public ArchiveCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setRoundedCorner(true);
        this.showThumbnail(true);
    }

    public ArchiveCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setRoundedCorner(true);
        this.showThumbnail(true);
    }

    /**
     * Call this before setImage, because setImage reads showCaption to decide whether the caption
     * keeps its space while loading.
     */
    public void setCaption(String issueDate) {
        this.caption = issueDate;
        this.showCaption(true);
    }

    protected void showCaption(boolean show) {
        this.showCaption = show;
    }

    public void showThumbnail(boolean showthumbnail) {
        this.showThumbnail = showthumbnail;
    }

    public TextView getTextView() {
        return this.textView;
    }

    public void setRoundedCorner(boolean roundedCorner) {
        this.roundedCorner = roundedCorner;
    }

    public String getImage() {
        return this.image;
    }

    /**
     * Sets image for the partCoverImageView as a thumbnail.
     *
     * @param image fileName/url of the image
     */
    public void setImage(String image) {

        this.image = image;

        textView = (TextView) findViewById(R.id.partNameTextView);

        // INVISIBLE keeps the caption's space, so the layout does not shift when processView later
        // makes it visible. GONE removes that space when no caption was set.
        if (this.showCaption) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        this.imageView = (ImageView) findViewById(R.id.partCoverImageView);

        if(FileCache.getInstance().exists(image, FolderTypes.ISSUE, FileTypes.THUMB)) {
            try {

                processView(BitmapUtils.convertToBitmap(FileCache.getInstance().getFile(image, FolderTypes.ISSUE, FileTypes.THUMB)));

            } catch (Exception e) {
                // If the cached file cannot be decoded, the thumbnail is fetched again. This path
                // uses execute, which runs on AsyncTask's default serial executor, not the thread
                // pool used below.
                e.printStackTrace();
                GetImage gt = new GetImage(ArchiveCell.this, FolderTypes.ISSUE, FileTypes.THUMB);

                gt.execute(new String[]{image});
            }
        } else {
            // The thread pool lets many cells load their thumbnails in parallel.
            GetImage gt = new GetImage(ArchiveCell.this, FolderTypes.ISSUE, FileTypes.THUMB);
            gt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{image});
        }
    }

    public void processView(Bitmap bitmap) {

        // A null bitmap is replaced by a blank ARGB_8888 bitmap of the shared cell size, so the
        // cell still fades in and shows its caption.
        if (bitmap == null) {
            Log.e(TAG, "bitmap is null!");

            Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
            bitmap = Bitmap.createBitmap(ArchiveViewer.archiveCellWidth, ArchiveViewer.archiveCellHeight, conf);
        }

        // While either shared dimension is still 1, the first bitmap to arrive sets the size used
        // by every later cell. For example, a first 200x280 thumbnail makes the cell size 200x280.
        if (ArchiveViewer.archiveCellWidth == 1 || ArchiveViewer.archiveCellHeight == 1) {
            ArchiveViewer.archiveCellWidth = bitmap.getWidth();
            ArchiveViewer.archiveCellHeight = bitmap.getHeight();
        }

        // Any later bitmap of a different size is scaled to the shared size, so all archive cells
        // match.
        if ((ArchiveViewer.archiveCellWidth != 1 && ArchiveViewer.archiveCellHeight != 1)
                && (ArchiveViewer.archiveCellWidth != bitmap.getWidth() || ArchiveViewer.archiveCellHeight != bitmap.getHeight())) {
            bitmap = BitmapUtils.getResizedBitmap(bitmap, ArchiveViewer.archiveCellHeight, ArchiveViewer.archiveCellWidth);
        }

        // A one-second fade from transparent to opaque that slows toward the end; it is started in
        // the same call that sets the bitmap.
        AnimationSet set = new AnimationSet(false);
		Animation fade = new AlphaAnimation(0.0f, 1.0f);
		fade.setInterpolator(new DecelerateInterpolator());
		fade.setDuration(1000);
		set.addAnimation(fade);
        this.imageView.startAnimation(set);
        this.imageView.setImageBitmap(bitmap);

        if (this.showCaption) {
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(getContext().getResources().getColor(R.color.darkgray));
            textView.setText(this.caption);
        }
    }

    @Override
    public void onTaskPostExecute(Bitmap bitmap) {
        processView(bitmap);
    }


    @Override
    public void onTaskPreExecute() {
    }

    @Override
    public void onTaskProgressUpdate(Integer... progress) {
    }

    @Override
    public void onTaskCancelled() {
    }

    @Override
    public void onTaskCancelled(Bitmap data) {
        // On cancellation the cell shows an empty bitmap. Unlike processView, this leaves the
        // caption's existing colours unchanged and relies on imageView having been found by
        // setImage.
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(ArchiveViewer.archiveCellWidth, ArchiveViewer.archiveCellHeight, conf);

        imageView.setImageBitmap(bmp);

        if (this.showCaption) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.caption);
        }
    }
}
