/*
 * Binds an IssuePart to an archive cell and shows the thumbnail of the part's first page. The
 * thumbnail is read from FileCache when it exists there. Otherwise a GetImage task is started with
 * this cell and the ISSUE/THUMB types to fetch it. The text and image views and the display flags
 * come from ArchiveCell.
 */
package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.common.FileCache.FileTypes;
import com.fenrifen.hurriyetegazete.common.FileCache.FolderTypes;
import com.fenrifen.hurriyetegazete.models.IssuePart;
import com.fenrifen.hurriyetegazete.models.Page;
import com.fenrifen.hurriyetegazete.task.GetImage;
import com.fenrifen.hurriyetegazete.util.BitmapUtils;

public class PartCell extends ArchiveCell {
    private static final String TAG = PartCell.class.getSimpleName();
    private IssuePart part;

    /**
     * Needs the cell layout with partNameTextView and partCoverImageView already inflated, and a
     * part with at least one page, since page 0 is read directly.
     */
    public void setPart(IssuePart part) {
        this.part = part;
        textView = (TextView) findViewById(R.id.partNameTextView);
        // The caption view is hidden either way: INVISIBLE keeps its space when showCaption is
        // set, and GONE removes it otherwise.
        if(showCaption)
        	textView.setVisibility(View.INVISIBLE);
        else
        	textView.setVisibility(View.GONE);
        imageView = (ImageView) findViewById(R.id.partCoverImageView);

        final Page page = part.getPages()[0];

        final String imageUrl = getImageUrl(page);

        // Use the cached thumbnail if present, otherwise download it
        if (FileCache.getInstance().exists(imageUrl , FolderTypes.ISSUE, FileTypes.THUMB)) {
            // Caption and bitmap are set here only on a cache hit; on a miss the cell is handed to
            // GetImage instead.
            setCaption(part.getName());
            final Bitmap bitmap = BitmapUtils.convertToBitmap(FileCache.getInstance().getFile(imageUrl, FolderTypes.ISSUE, FileTypes.THUMB));
            processView(bitmap);
        } else {
            new GetImage(this, FolderTypes.ISSUE, FileTypes.THUMB).execute(imageUrl);
        }

    }


    /**
     * Returns the page's thumbnail URL and logs it at debug level; setPart uses the same string as
     * the FileCache key.
     */
    private String getImageUrl(final Page page) {
        String imageUrl;
        if (showThumbnail)
            imageUrl = page.getThumbNameUrl();
        else
            imageUrl = page.getThumbNameUrl();
        Log.d(TAG, "image url: " + imageUrl);
        return imageUrl;
    }


    public IssuePart getPart() {
        return part;
    }

    public PartCell(Context context) {
        super(context);
    }

    public PartCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PartCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
