/*
 * Shows one newspaper page inside a pager, either as a web page when a URL is given or as a
 * zoomable page image with tappable hotspots. onCreateView loads the page bitmap from the memory
 * cache, then from the disk cache, and otherwise downloads it through GetImage, whose listener
 * fills the image view and reports progress. Hotspot rectangles are stored as fractions of the
 * page size; taps on the image are matched against them and dispatched by type to links, jumps,
 * videos, audio, galleries and dialogs. Taps outside any hotspot toggle full-screen mode, which is
 * held in a static flag shared with PartViewer and slides the thumbnail strip in or out. The
 * gallery adapters cache one ImageView per picture so each picture is downloaded once per adapter.
 */
package com.fenrifen.hurriyetegazete.fragment;

import static com.fenrifen.hurriyetegazete.fragment.PartViewer.isFullScreen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ortiz.touch.TouchImageView.OnImageViewClick;
import com.fenrifen.hurriyetegazete.IssueCache;
import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.BitmapCache;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.models.HotSpotRect;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.models.IssuePart;
import com.fenrifen.hurriyetegazete.models.Page;
import com.fenrifen.hurriyetegazete.models.PageHotspot;
import com.fenrifen.hurriyetegazete.models.PageHotspot.HotSpotType;
import com.fenrifen.hurriyetegazete.task.AsyncListenerTemplate;
import com.fenrifen.hurriyetegazete.task.GetImage;
import com.fenrifen.hurriyetegazete.util.BitmapUtils;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.views.CommonPopupWindow;
import com.fenrifen.hurriyetegazete.views.CustomVideoView;
import com.fenrifen.hurriyetegazete.views.ImageMapView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Unless webUrl is non-empty, the page field must be set before onCreateView runs, because that
 * path reads its image URL, size and hotspots.
 */
public class PageFragment extends Fragment {

    /**
     * Model of the page shown; hotspot coordinates in it share the units of getWidth and
     * getHeight, which the layout code divides by.
     */
    public Page page;
    public ImageMapView imageView;
    public ViewPager embeddedGallery;
    /**
     * Download task for the page image; kept so onPause can cancel it.
     */
    GetImage imageTask;
    Context context;

    /**
     * Gallery popup opened by a gallery hotspot; onPause uses it to close the popup.
     */
    CommonPopupWindow gallery;
    FrameLayout parentLayout;
    /**
     * Thumbnail strip owned by the enclosing layout: a vertical ScrollView or a
     * HorizontalScrollView, chosen in onCreateView.
     */
    ViewGroup slidingContent;
    /**
     * Pager of the enclosing layout; its current item index selects which thumbnail the strip
     * scrolls to.
     */
    ViewPager partReader;

    MainActivity mainActivity;
    WebView web1;
    /**
     * Holds the embeddedGallery hotspot of this page, or null; autoplay uses it to open the
     * gallery without a tap.
     */
    PageHotspot hasEmbeddedGallery = null;

    /**
     * Bitmap decoded for this page; onDestroy recycles it.
     */
    private Bitmap thisBitmap;

    /**
     * A non-empty value switches the fragment into web mode and the page image is not loaded.
     */
    String webUrl;



    /**
     * One video view per embeddedVideo hotspot, created in locateHotSpots and added to the layout
     * only when played.
     */
    public Map<PageHotspot, CustomVideoView> embeddedVideos = new HashMap<>();


    public PageFragment() {

    }

    public PageFragment(Page page) {
        this.page = page;
        this.webUrl = "";
    }

    /**
     * Web-mode constructor; the page is stored as well.
     */
    public PageFragment(Page page, String weburl) {
        this.webUrl = weburl;
        this.page = page;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The application context is kept so later calls in dpToPx, pxToDp and the progress
        // listener do not depend on the activity.
        context = this.getActivity().getApplicationContext();

        mainActivity = (MainActivity) getActivity();


        parentLayout = (FrameLayout) inflater.inflate(R.layout.page_fragment, container, false);

        embeddedGallery = (ViewPager) parentLayout.findViewById(R.id.embeddedGallery);
        imageView = (ImageMapView) parentLayout.findViewById(R.id.pageImageView);
        web1 = (WebView) parentLayout.findViewById(R.id.webView1);

        final TextView progressView = (TextView) parentLayout.findViewById(R.id.progress);
        // The container sits two levels below the layout that holds the thumbnail strip and the
        // part pager, so their views are found from the grandparent.
        ViewGroup grandParent = ((ViewGroup) container.getParent().getParent());

        // A RelativeLayout grandparent carries the vertical strip; any other grandparent is cast
        // to FrameLayout and must carry the horizontal one.
        if (grandParent instanceof RelativeLayout)
        {

            slidingContent = (ScrollView) ((RelativeLayout) grandParent).findViewById(R.id.thumbScrollerVertical);

        } else
            slidingContent = (HorizontalScrollView) ((FrameLayout) grandParent).findViewById(R.id.thumbScroller);

        partReader = (ViewPager) grandParent.findViewById(R.id.partPager);


        // Web mode hides the page image, the embedded gallery and the thumbnail strip and shows
        // only the WebView.
        if (!webUrl.equals("")) {
            embeddedGallery.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            slidingContent.setVisibility(View.GONE);
            web1.setVisibility(View.VISIBLE);

            web1.setWebChromeClient(new WebChromeClient());
            WebSettings settings = web1.getSettings();
            settings.setJavaScriptEnabled(true);

            // The remaining settings are applied after loadUrl is called, on the same settings
            // object.
            web1.loadUrl(webUrl);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);

        } else {


            // The same URL is the key for both the disk cache and the memory cache.
            String imageUrl = page.getAvailableImageUrl();


            //Sayfaya gore al
            if (FileCache.getInstance().exists(imageUrl, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE)) {
                BitmapCache bitmapCache = BitmapCache.getInstance();
                // The memory cache may report a key that still returns null, so a null result
                // falls back to decoding the disk file.
                if (bitmapCache.exists(imageUrl)) {
                    thisBitmap = bitmapCache.get(imageUrl);
                    if (thisBitmap != null) {
                        Log.d("EGAZETE", "**********************BITMAP FROM CACHE: " + imageUrl + "*****************");
                    } else {
                        thisBitmap = BitmapUtils.convertToBitmap(FileCache.getInstance().getFile(imageUrl, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE));

                        // A failing put is retried only when decoding gave null: the cache is
                        // cleared, the file decoded and stored again, and if that put also fails
                        // with a null bitmap the app is restarted with the out-of-memory message.
                        try {
                            bitmapCache.put(imageUrl, thisBitmap);

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (thisBitmap == null) {
                                bitmapCache.clear();
                                thisBitmap = BitmapUtils.convertToBitmap(FileCache.getInstance().getFile(imageUrl, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE));
                                try {
                                    bitmapCache.put(imageUrl, thisBitmap);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    if (thisBitmap == null) {
                                        try {
                                            ((MainActivity) getActivity()).restartApp(getActivity().getString(R.string.exitOutofMemmoryMsg), -1);

                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // Not in the memory cache: decode the disk file and store it, with the same
                    // clear-and-retry and restart steps as the branch above.
                    thisBitmap = BitmapUtils.convertToBitmap(FileCache.getInstance().getFile(imageUrl, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE));

                    try {
                        bitmapCache.put(imageUrl, thisBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        {
                            if (thisBitmap == null) {
                                bitmapCache.clear();
                                thisBitmap = BitmapUtils.convertToBitmap(FileCache.getInstance().getFile(imageUrl, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE));
                                try {
                                    bitmapCache.put(imageUrl, thisBitmap);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    {
                                        if (thisBitmap == null) {
                                            try {
                                                ((MainActivity) getActivity()).restartApp(getActivity().getString(R.string.exitOutofMemmoryMsg), -1);

                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                FileCache.getInstance().getFile(imageUrl, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE);
                // Shows the bitmap synchronously, so the page is drawn without a network request
                // or progress display.
                imageView.setImageBitmap(thisBitmap);

            } else {//sayfa cache te yoksa internetten cek
                // Message 0 is sent before the download starts; the listener sends message 1 when
                // it finishes, so the activity sees a start and an end for each page download.
                try {
                    ((MainActivity) getActivity()).sendMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                GetImageListener listener = new GetImageListener(progressView, imageView);
                imageTask = new GetImage(listener, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE);
                // The thread pool executor lets several page downloads run at once, as
                // neighbouring fragments in the pager may load together.
                imageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrl);
            }

            // Hotspots are registered whichever way the image arrives, since they are stored as
            // fractions and do not need the bitmap.
            List<PageHotspot> hotspots = page.getHotspots();
            if (!hotspots.isEmpty()) {
                locateHotSpots(hotspots, page.getWidth(), page.getHeight());
            }

            // registerPage and the click listener are set only in image mode; a web-mode fragment
            // has no hotspot handling.
            imageView.registerPage(this);
            imageView.setOnImageViewClick(onImageViewClickListener);

        }


        return parentLayout;
    }

    /**
     * Recycles the page bitmap when the fragment is destroyed; errors during cleanup are only
     * logged so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {


        if (imageView != null) {
            try {
                if (thisBitmap != null) {
                    thisBitmap.recycle();
                    thisBitmap = null;
                }
                imageView.setImageDrawable(null);

                BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
                if (bd != null)

                    bd.getBitmap().recycle();


            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        super.onDestroy();
    }

    /**
     * Stops a running page download and closes the gallery popup when the fragment leaves the
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (imageTask != null) {
            imageTask.cancel(true);
        }
        if (gallery != null && gallery.isShowing()) {
            // The popup's overridden onDismiss first returns from a full-size picture to the grid
            // through the back button, and closes the popup only when the grid is already shown.
            gallery.onDismiss();
        }
    }

    /**
     * The pager calls this as the page becomes the visible one, which is when auto-play videos and
     * the embedded gallery are started.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            autoplay();
        }
    }

    /**
     * Starts media that should appear without a tap: each auto-play video not yet in the layout,
     * and the embedded gallery if it is not shown.
     */
    public void autoplay() {
        // inline videos
        for (Entry<PageHotspot, CustomVideoView> e : embeddedVideos.entrySet())
            if (e.getKey().autoPlay() && embeddedVideos.get(e.getKey()).getParent() == null) {
                parentLayout.addView(embeddedVideos.get(e.getKey()));
                // The content rect is where the page image is drawn inside the view; hotspot
                // coordinates are scaled to it and then shifted by its origin.
                Rect rect = imageView.getContentRect();
                Rect relativeRect = new Rect();
                // Page units become drawn pixels: a left of 200 on a 1000-wide page with a
                // 500-pixel-wide content rect gives 100, before the offset by rect.left.
                relativeRect.left = (int) (((float) e.getKey().getLeft() / page.getWidth()) * rect.width());
                relativeRect.top = (int) (((float) e.getKey().getTop() / page.getHeight()) * rect.height());
                relativeRect.right = (int) (((float) e.getKey().getRight() / page.getWidth()) * rect.width());
                relativeRect.bottom = (int) (((float) e.getKey().getBottom() / page.getHeight()) * rect.height());
                relativeRect.offset(rect.left, rect.top);

                e.getValue().setBackgroundResource(android.R.color.transparent);
                e.getValue().setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(relativeRect.width(), relativeRect.height());
                // centerX minus half the width equals the left edge up to integer rounding, so the
                // video is placed over the hotspot area.
                layoutParams.leftMargin = relativeRect.centerX() - relativeRect.width() / 2;
                layoutParams.topMargin = relativeRect.centerY() - relativeRect.height() / 2;
                e.getValue().setLayoutParams(layoutParams);
                e.getValue().setVideoURI(Uri.parse(e.getKey().getUrl()));
                e.getValue().requestFocus();
                e.getValue().start();
                // Starts playback and shows the player controls for 3000 milliseconds.
                e.getValue().show(3000);
            }

        // embedded gallery
        if (hasEmbeddedGallery != null && !embeddedGallery.isShown()) {
            // Unlike the video placement above, the gallery rectangle is also multiplied by the
            // current zoom of the image view.
            Rect rect = imageView.getContentRect();
            Rect relativeRect = new Rect();
            relativeRect.left = (int) (((float) hasEmbeddedGallery.getLeft() / page.getWidth()) * rect.width() * imageView.getCurrentZoom());
            relativeRect.right = (int) (((float) hasEmbeddedGallery.getRight() / page.getWidth()) * rect.width() * imageView.getCurrentZoom());
            relativeRect.top = (int) (((float) hasEmbeddedGallery.getTop() / page.getHeight()) * rect.height() * imageView.getCurrentZoom());
            relativeRect.bottom = (int) (((float) hasEmbeddedGallery.getBottom() / page.getHeight()) * rect.height() * imageView.getCurrentZoom());
            relativeRect.offset(rect.left, rect.top);

            embeddedGallery.setBackgroundResource(android.R.color.transparent);
            embeddedGallery.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(relativeRect.width(), relativeRect.height());
            layoutParams.leftMargin = relativeRect.centerX() - relativeRect.width() / 2;
            layoutParams.topMargin = relativeRect.centerY() - relativeRect.height() / 2;
            embeddedGallery.setLayoutParams(layoutParams);
            // A new adapter is built each time the gallery is opened, so its pictures are
            // downloaded again for the new adapter.
            embeddedGallery.setAdapter(new EmbeddedGalleryAdapter(hasEmbeddedGallery.getImages(), hasEmbeddedGallery.getDescriptions(), hasEmbeddedGallery.getcommonPrefix(), hasEmbeddedGallery.getCommonSuffix()));
        }
    }

    /**
     * Converts each hotspot into fractions of the page size and hands it to the image view, which
     * maps them to screen positions; a left of 200 on a width of 1000 becomes 0.2.
     */
    private void locateHotSpots(List<PageHotspot> hotspots, int imageWidth, int imageHeight) {
        for (PageHotspot hotspot : hotspots) {
            RectF rect = new RectF((float) hotspot.getLeft() / imageWidth, (float) hotspot.getTop() / imageHeight, (float) hotspot.getRight() / imageWidth, (float) hotspot.getBottom() / imageHeight);
            imageView.addHotSpotRect(new HotSpotRect(hotspot, rect));

            HotSpotType hotspotType = hotspot.getType();
            if (hotspotType == HotSpotType.embeddedVideo) {
                // Each embeddedVideo hotspot gets its own video view now, but it is added to the
                // layout only when played.
                embeddedVideos.put(hotspot, new CustomVideoView(getActivity(), null));
            }
            if (hotspotType == HotSpotType.embeddedGallery) {
                // Only one embedded gallery is remembered; a later embeddedGallery hotspot on the
                // same page replaces an earlier one.
                hasEmbeddedGallery = hotspot;
            }
        }
    }


    //dp den pixel degere cevir
    public int dpToPx(int dp) {
        // Uses the horizontal physical dpi over the default density of 160, so with an xdpi of 320
        // a value of 10 dp gives 20 px.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    //pixel den dp ye cevir
    public int pxToDp(int px) {
        // Inverse of dpToPx with the same xdpi ratio, rounded to the nearest whole dp.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }


    /**
     * Toggles full-screen mode for a tap outside any hotspot; the image scroll position is saved
     * first and restored at the end so the toggle does not move the page.
     */
    public void onImageViewClick() {
        if (imageView != null) {

            PointF savePosition = imageView.getScrollPosition();
            // isFullScreen is static and shared with PartViewer, so the mode carries over between
            // pages and parts.
            if (!isFullScreen)
                hideThumbs();
            else {
                showThumbs();
                int scrollToPosition;
                if (slidingContent instanceof ScrollView) {
                    // The strip holds one child per item of the part pager, so the child at the
                    // pager's current index is the thumbnail of the open page.
                    scrollToPosition = (int) ((LinearLayout) slidingContent.findViewById(R.id.pageListView)).getChildAt(partReader.getCurrentItem()).getY();
                } else {
                    scrollToPosition = (int) ((LinearLayout) slidingContent.findViewById(R.id.pageListView)).getChildAt(partReader.getCurrentItem()).getX();
                }
                // A vertical strip scrolls to the child's y offset and a horizontal strip to its x
                // offset.
                if (slidingContent instanceof ScrollView) {
                    ((ScrollView) slidingContent).smoothScrollTo(0, scrollToPosition);

                } else {
                    ((HorizontalScrollView) slidingContent).smoothScrollTo(scrollToPosition, 0);
                }

            }
            imageView.setScrollPosition(savePosition.x, savePosition.y);
        }

    }


    /**
     * Leaves full-screen mode: shows the action bar and slides the strip up from one strip height
     * below its place over 800 milliseconds.
     */
    private synchronized void showThumbs() {
        // The flag check makes a repeated call a no-op; synchronized guards only this fragment
        // instance while the flag itself is static.
        if (isFullScreen) {
            isFullScreen = false;
        } else return;
        ((MainActivity) getActivity()).showActionBar();
        TranslateAnimation animation = new TranslateAnimation(0, 0, slidingContent.getHeight(), 0);
        animation.setDuration(800);
        animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The strip becomes visible when the slide starts, otherwise the animation would
                // run on a hidden view.
                slidingContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        slidingContent.startAnimation(animation);
    }


    /**
     * Enters full-screen mode: hides the action bar and slides the strip down by its own height
     * over 800 milliseconds.
     */
    private synchronized void hideThumbs() {
        if (!isFullScreen) {
            isFullScreen = true;
        } else return;
        // Errors from hiding the action bar are ignored so the strip is still animated.
        try {
            ((MainActivity) getActivity()).hideActionBar();
        } catch (Exception e) {
            ;
        }

        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, slidingContent.getHeight());
        animation.setDuration(800);
        animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The strip is set INVISIBLE, not GONE, at the end of the slide, so it keeps its
                // size for the next slide-in animation.
                slidingContent.setVisibility(View.INVISIBLE);
            }
        });
        slidingContent.startAnimation(animation);
    }

    /**
     * Opens a full-screen popup that shows a hotspot's pictures in a grid; tapping a picture swaps
     * the grid for a swipeable pager and the back button or back key returns to the grid.
     */
    private void displayGalleryPopup(PageHotspot hotspot) {
        MainActivity activity = (MainActivity) getActivity();
        // onDismiss is overridden so a dismiss while a single picture is shown goes back to the
        // grid instead of closing the popup.
        gallery = new CommonPopupWindow(activity, false) {
            @Override
            public void onDismiss() {
                if (gallery.getBackButton().isShown())
                    gallery.getBackButton().performClick();
                else super.onDismiss();
            }
        };
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        gallery.popupView.setLayoutParams(layoutParams);
        gallery.popupView.setBackgroundColor(getActivity().getResources().getColor(android.R.color.black));
        ((RelativeLayout) gallery.popupView.findViewById(R.id.popupContentView)).setBackgroundColor(activity.getResources().getColor(android.R.color.black));
        // The popup is shown before its content is set; setPopupContent at the end fills it with
        // the grid.
        activity.showPopup(gallery, parentLayout, 0, 0, 0);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        GridView gridView;

        // Landscape and any other non-portrait orientation use the landscape grid layout.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            gridView = (GridView) inflater.inflate(R.layout.fragment_ekler_land, null);
        } else {
            gridView = (GridView) inflater.inflate(R.layout.fragment_ekler, null);
        }

        // Phones get two columns; tablets keep the column count from the layout.
        if (!Utils.isTablet()) {
            gridView.setNumColumns(2);
        }

        RelativeLayout.LayoutParams GridViewparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        gridView.setBackgroundColor(getActivity().getResources().getColor(android.R.color.black));

        gridView.setLayoutParams(GridViewparams);
        // A final copy is needed so the back-button and key listeners below can put the grid back.
        final GridView contentGrid = gridView;
        gallery.popupView.findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery.hideBackButton();
                gallery.setPopupContent(contentGrid);
            }
        });

        gallery.popupView.setFocusableInTouchMode(true);
        gallery.popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (gallery.getBackButton().isShown()) {
                                gallery.hideBackButton();
                                gallery.setPopupContent(contentGrid);
                            } else gallery.dismiss();
                            result = true;
                        }
                        break;
                }
                return result;
            }
        });

        // The adapter hides the back button when built, so the popup starts in grid mode.
        gridView.setAdapter(new GalleryAdapter(hotspot.getImages(), hotspot.getDescriptions(), hotspot.getcommonPrefix(), hotspot.getCommonSuffix(), gallery));


        gallery.setPopupContent(gridView);
    }

    /**
     * Handles single taps on the page image by finding the first hotspot whose on-screen rectangle
     * holds the tap point and acting on its type.
     */
    private OnImageViewClick onImageViewClickListener = new OnImageViewClick() {
        @Override
        public boolean onSingleClick(MotionEvent e) {
            boolean handled = false;
            ArrayList<HotSpotRect> mapList = imageView.getHotSpotRects();
            for (HotSpotRect area : mapList) {
                // The absolute rect is in view pixels, so it can be compared directly with the
                // touch coordinates.
                Rect r = area.getAbsoluteRect();
                if (r.contains((int) e.getX(), (int) e.getY())) {
                    MainActivity activity = (MainActivity) getActivity();
                    HotSpotType hotspotType = area.getHotspot().getType();
                    if (hotspotType == HotSpotType.link) {
                        // Every branch except embeddedVideo pauses all inline videos before
                        // leaving for other content.
                        for (CustomVideoView scrollView : embeddedVideos.values()) {
                            scrollView.pause();
                        }
                        // Opening a link enters full-screen mode first when not already in it.
                        if (!isFullScreen)
                            onImageViewClick();
                        // Without a connection the link only shows a toast and no web fragment is
                        // opened.
                        if (Utils.isNetworkConnected()) {
                            activity.goToFragment(WebViewFragment.init("", area.getHotspot().getUrl(), true), true);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.notification_connection_exception), Toast.LENGTH_LONG).show();
                        }

                    } else if (hotspotType == HotSpotType.jump) {
                        for (CustomVideoView scrollView : embeddedVideos.values()) {
                            scrollView.pause();
                        }
                        PageHotspot hotspot = area.getHotspot();
                        // A jump hotspot names a part and a page inside the current issue.
                        int partNo = hotspot.getPart();
                        int pageNo = hotspot.getPage() ;

                        String today = MainActivity.currentIssueDate;

                        Date date = Utils.convertToDate(today);

                        // If the current issue date cannot be parsed the tap returns unhandled,
                        // and full-screen mode is not toggled either.
                        if (date==null) return false;

                        // The parsed date is formatted again so the string matches the key format
                        // used by the issue cache.
                        String thisIssueDate = Utils.convertToDateString(date);

                        IssueCache issueCache = IssueCache.getInstance();

                        Issue thisIssue = issueCache.get(thisIssueDate);

                        IssuePart part = thisIssue.getPart(partNo);

                        // The target part opens in a new PartViewer at the given page.
                        PartViewer partViewer = new PartViewer();
                        partViewer.setPart(part,pageNo);
                        activity.goToFragment(partViewer,true);


                    } else if (hotspotType == HotSpotType.video) {
                        for (CustomVideoView scrollView : embeddedVideos.values()) {
                            scrollView.pause();
                        }
                        String mediaURL = area.getHotspot().getUrl();
                        // The type is fixed to mp4 so an external player is chosen; setDataAndType
                        // replaces the data passed to the Intent constructor.
                        String mediaType = "video/mp4";

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mediaURL));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setDataAndType(Uri.parse(mediaURL), mediaType);
                        startActivity(intent);

                    } else if (hotspotType == HotSpotType.embeddedVideo) {

                        PageHotspot thisHotspot = area.getHotspot();
                        // A video already shown is left as it is; otherwise it is added at the
                        // tapped hotspot's screen rectangle and started.
                        if (!embeddedVideos.get(thisHotspot).isShown()) {
                            parentLayout.addView(embeddedVideos.get(thisHotspot));
                            Rect betweenRect = area.getAbsoluteRect();
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(betweenRect.width(), betweenRect.height());
                            layoutParams.leftMargin = betweenRect.centerX() - betweenRect.width() / 2;
                            layoutParams.topMargin = betweenRect.centerY() - betweenRect.height() / 2;
                            embeddedVideos.get(thisHotspot).setLayoutParams(layoutParams);
                            embeddedVideos.get(thisHotspot).setBackgroundResource(android.R.color.transparent);

                            embeddedVideos.get(thisHotspot).setVisibility(View.VISIBLE);
                            embeddedVideos.get(thisHotspot).setVideoURI(Uri.parse(thisHotspot.getUrl()));
                            embeddedVideos.get(thisHotspot).requestFocus();
                            embeddedVideos.get(thisHotspot).start();
                            embeddedVideos.get(thisHotspot).show(3000);
                        }
                    } else if (hotspotType == HotSpotType.audio) {
                        for (CustomVideoView scrollView : embeddedVideos.values()) {
                            scrollView.pause();
                        }
                        PageHotspot thisHotspot = area.getHotspot();
                        String thisUrl = thisHotspot.getUrl();
                        // A new MediaPlayer is made for each tap; it starts only once preparation
                        // finishes and releases itself on completion or error.
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                mp.release();
                                return true;
                            }
                        });
                        // Any exception while setting the source or starting preparation releases
                        // the player at once, so no unprepared player is left behind.
                        try {
                            mediaPlayer.setDataSource(thisUrl);
                            mediaPlayer.prepareAsync();
                        } catch (IllegalArgumentException e1) {
                            e1.printStackTrace();
                            mediaPlayer.release();
                        } catch (SecurityException e1) {
                            e1.printStackTrace();
                            mediaPlayer.release();
                        } catch (IllegalStateException e1) {
                            e1.printStackTrace();
                            mediaPlayer.release();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            mediaPlayer.release();
                        }
                    } else if (hotspotType == HotSpotType.gallery) {
                        for (CustomVideoView scrollView : embeddedVideos.values()) {
                            scrollView.pause();
                        }
                        displayGalleryPopup(area.getHotspot());
                    } else if (hotspotType == HotSpotType.embeddedGallery) {
                        for (CustomVideoView scrollView : embeddedVideos.values()) {
                            scrollView.pause();
                        }
                        // The embedded gallery is placed over the tapped rectangle only when not
                        // already shown, so further taps leave its position and pages alone.
                        if (!embeddedGallery.isShown()) {
                            Rect r1 = area.getAbsoluteRect();
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(r1.width(), r1.height());
                            layoutParams.leftMargin = r1.centerX() - r1.width() / 2;
                            layoutParams.topMargin = r1.centerY() - r1.height() / 2;
                            embeddedGallery.setLayoutParams(layoutParams);
                            embeddedGallery.setBackgroundResource(android.R.color.transparent);
                            embeddedGallery.setVisibility(View.VISIBLE);
                            PageHotspot hotspot = area.getHotspot();
                            embeddedGallery.setAdapter(new EmbeddedGalleryAdapter(hotspot.getImages(), hotspot.getDescriptions(), hotspot.getcommonPrefix(), hotspot.getCommonSuffix()));
                        }
                    } else if (hotspotType == HotSpotType.kupur) {
                        for (CustomVideoView scrollView : embeddedVideos.values()) {
                            scrollView.pause();
                        }

                        // A kupur hotspot opens its URL in a dialog with a WebView, a loading bar
                        // and a close button.
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialog.setContentView(R.layout.custom_dialog);
                        dialog.setCancelable(true);

                        final WebView kupurWebView = (WebView) dialog.findViewById(R.id.kupur);
                        final ProgressBar mLoadingView = (ProgressBar) dialog.findViewById(R.id.dialog_loader);
                        WebSettings settings = kupurWebView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        kupurWebView.loadUrl(area.getHotspot().getUrl());

                        // The back key goes back in the WebView history while it can; when it
                        // cannot, false lets the dialog handle the key.
                        kupurWebView.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    WebView webView = (WebView) v;

                                    switch (keyCode) {
                                        case KeyEvent.KEYCODE_BACK:
                                            if (webView.canGoBack()) {
                                                webView.goBack();
                                                return true;
                                            }
                                            break;
                                    }
                                }

                                return false;
                            }
                        });

                        kupurWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                kupurWebView.setVisibility(View.VISIBLE);
                                // Hide the progress bar
                                mLoadingView.setVisibility(View.GONE);
                                mLoadingView.clearAnimation();
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Links ending in mp3 are opened as audio and mp4 or 3gp as video
                                // by another app; all other links keep the default WebView
                                // handling.
                                boolean handled = true;

                                if (url.endsWith(".mp3")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.parse(url), "audio/*");
                                    view.getContext().startActivity(intent);
                                } else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.parse(url), "video/*");
                                    view.getContext().startActivity(intent);
                                } else {
                                    handled = super.shouldOverrideUrlLoading(view, url);
                                }
                                return handled;
                            }
                        });

                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        // The window behind the dialog is dimmed to 70 percent.
                        lp.dimAmount = 0.7000f;
                        lp.width = (int) dpToPx(320);
                        // The height is 600 dp when the screen is taller than that, otherwise the
                        // full height; the width is always 320 dp.
                        lp.height = context.getResources().getDisplayMetrics().heightPixels > dpToPx(600) ? (int) dpToPx(600) : WindowManager.LayoutParams.MATCH_PARENT;

                        dialog.getWindow().setAttributes(lp);
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                        ImageButton buttonExit = (ImageButton) dialog.findViewById(R.id.buttonExit);
                        buttonExit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    // Errors from closing the dialog through the activity are
                                    // ignored.
                                    mainActivity.hideDialog(dialog);
                                } catch (Exception e) {
                                    ;
                                }

                            }

                        });


                        dialog.show();
                    } else {
                        // unknown types do not consume the tap; keep scanning
                        continue;
                    }
                    // Reached only for a handled type; the scan stops at the first matching
                    // hotspot.
                    handled = true;
                    break;
                }
            }
            // A tap that hit no handled hotspot toggles full-screen mode.
            if (!handled) {
                onImageViewClick();
            }
            return handled;
        }
    };


    /**
     * Receives progress and the result of a GetImage download; exactly one of the two target views
     * is set, chosen by the constructor used.
     */
    private class GetImageListener extends AsyncListenerTemplate<Integer, Bitmap> {
        private final ImageView imageView;
        private final ImageMapView imageMapView;
        private final TextView progressView;

        /**
         * Targets the page's ImageMapView; the plain ImageView field is left null.
         */
        public GetImageListener(TextView progressView, ImageMapView imageView) {
            super();
            this.progressView = progressView;
            this.imageMapView = imageView;
            this.imageView = null;
        }

        /**
         * Targets a plain ImageView, as used by the gallery adapters.
         */
        public GetImageListener(TextView progressView, ImageView imageView) {
            super();
            this.progressView = progressView;
            this.imageMapView = null;
            this.imageView = imageView;
        }

        @Override
        public void onTaskPostExecute(Bitmap result) {

            Log.e("pagedev", "onTaskPostExecute");

            // A null result leaves the target view empty.
            if (result != null) {
                // A null plain ImageView means the ImageMapView constructor was used.
                if (imageView == null)
                    imageMapView.setImageBitmap(result);
                else imageView.setImageBitmap(result);
            }

            // Message 1 closes the message 0 sent when the page download began; it is skipped once
            // the fragment has no activity.
            if (getActivity() != null)
                ((MainActivity) getActivity()).sendMessage(1);

        }

        @Override
        public void onTaskProgressUpdate(Integer... values) {
            // The first value is the percentage downloaded.
            int progres = values[0];

            progressView.setText(context.getString(R.string.loading_process) + progres);
            // At 100 the label is removed; below 100 it is brought back only from INVISIBLE, so a
            // GONE label stays hidden.
            if (progres == 100)
                progressView.setVisibility(View.GONE);
            else if (progres < 100) {
                if (progressView.getVisibility() == View.INVISIBLE) {
                    progressView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onTaskCancelled(Bitmap result) {
            // A cancelled download hides the progress label and shows the connection error toast;
            // errors here are only logged.
            super.onTaskCancelled(result);
            try {
                progressView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getString(R.string.notification_connection_exception), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Grid adapter for the gallery popup; it downloads each picture once and reuses its view for
     * every later call.
     */
    private class GalleryAdapter extends BaseAdapter {
        private String[] images;
        private String[] descriptions;
        private String commonPrefix;
        private String commonSuffix;
        /**
         * One cached ImageView per picture, indexed by position and filled lazily in getView.
         */
        private ImageView[] received;

        private CommonPopupWindow galleryPopup;

        public GalleryAdapter(String[] images, String[] descriptions, String commonPrefix, String commonSuffix, CommonPopupWindow gallery) {
            super();
            this.commonPrefix = commonPrefix;
            this.commonSuffix = commonSuffix;
            this.descriptions = descriptions;
            this.images = images;
            // The cache array is sized from images, so images must not be null and its length sets
            // the grid size.
            received = new ImageView[images.length];
            this.galleryPopup = gallery;
            galleryPopup.hideBackButton();
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the cached view, or null for a position not yet shown.
            return received[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored so each position always gets its own view and download.
            ImageView view = received[position];
            if (view == null) {
                final TextView progressView = new TextView(getActivity());
                view = new ImageView(getActivity());
                GetImageListener listener = new GetImageListener(progressView, view);
                // The picture URL is prefix, name and suffix joined, so a prefix of a/, a name of
                // 1 and a suffix of .jpg give a/1.jpg.
                new GetImage(listener, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE).execute(commonPrefix + images[position] + commonSuffix);
                view.setAdjustViewBounds(true);
                final int currentPosition = position;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // A tap replaces the grid with a full-size pager of the same pictures,
                        // opened at the tapped position, and shows the back button to return.
                        ViewPager viewPager = new ViewPager(galleryPopup.getContentView().getContext());
                        viewPager.setBackgroundResource(android.R.color.transparent);
                        viewPager.setVisibility(View.VISIBLE);

                        RelativeLayout.LayoutParams ViewPagerparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                        viewPager.setLayoutParams(ViewPagerparams);

                        viewPager.setAdapter(new EmbeddedGalleryAdapter(images, descriptions, commonPrefix, commonSuffix));
                        viewPager.setCurrentItem(currentPosition);
                        gallery.popupView.findViewById(R.id.popupContent).setOnKeyListener(null);
                        galleryPopup.showBackButton();
                        galleryPopup.setPopupContent(viewPager);
                    }

                });
                // Caching the view here means later calls for this position reuse it without
                // another download.
                received[position] = view;
            }
            return view;
        }

    }

    /**
     * Pager adapter that shows one picture per page; used both inline on the page and inside the
     * gallery popup.
     */
    private class EmbeddedGalleryAdapter extends PagerAdapter {
        private String[] images;
        private String[] descriptions;
        private String commonPrefix;
        private String commonSuffix;
        private ImageView[] received;

        public EmbeddedGalleryAdapter(String[] images, String[] strings, String commonPrefix, String commonSuffix) {
            super();
            this.commonPrefix = commonPrefix;
            this.commonSuffix = commonSuffix;
            descriptions = strings;
            this.images = images;
            // Views are cached per position for the life of the adapter, so a page paged out and
            // back in is not downloaded again.
            received = new ImageView[images.length];
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The view itself is the key object returned from instantiateItem, so identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view;
            // The first visit starts a download and caches the view; later visits add the cached
            // view back to the container.
            if (received[position] == null) {
                final TextView progressView = new TextView(getActivity());
                view = new ImageView(getActivity());
                GetImageListener listener = new GetImageListener(progressView, view);
                new GetImage(listener, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE).execute(commonPrefix + images[position] + commonSuffix);
                received[position] = view;
                container.addView(view);
            } else {
                container.addView(received[position]);
                view = received[position];
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((ImageView) view);
        }
    }
}
