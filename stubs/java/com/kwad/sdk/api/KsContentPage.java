// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): its content page: a fragment that
// shows its items one at a time. When its view is made it loads, enters the first item and starts its
// video; a tap completes the video and moves to the next item; pausing pauses the page and the video.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    /**
     * Every page here cycles through these same three generated items, wrapping from the last back
     * to the first, and reports a load of three at once. The Kuaishou SDK instead pages through
     * videos it loads from its servers.
     */
    public static final int ITEMS = 3;
    public final KsScene scene;
    public final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    public PageListener pageListener;
    public VideoListener videoListener;
    public final PageFragment fragment = new PageFragment();

    public static class ContentItem {
        public String id;
        public int position;
        public int materialType;
        public long videoDuration;
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int count);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadError(KsContentPage page, String message);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    KsContentPage(KsScene scene) {
        this.scene = scene;
        fragment.page = this;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public Fragment getFragment() {
        return fragment;
    }

    ContentItem item(int position) {
        ContentItem item = new ContentItem();
        item.id = scene.posId + "-" + position;
        item.position = position;
        item.materialType = 1;
        item.videoDuration = 15000;
        return item;
    }

    /** The page's fragment. */
    public static class PageFragment extends Fragment {
        public KsContentPage page;
        public int position;
        public ContentItem current;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(0xe1, 0xbe, 0xe7));
            view.setTextColor(Color.BLACK);
            for (OnPageLoadListener l : page.loadListeners) {
                l.onLoadStart(page, ITEMS);
                l.onLoadFinish(page, ITEMS);
            }
            enter(view, 0);
            view.setOnClickListener(v -> {
                if (page.videoListener != null) {
                    page.videoListener.onVideoPlayCompleted(current);
                }
                if (page.pageListener != null) {
                    page.pageListener.onPageLeave(current);
                }
                enter(view, (position + 1) % ITEMS);
            });
            return view;
        }

        void enter(TextView view, int next) {
            position = next;
            current = page.item(next);
            view.setText(current.id);
            if (page.pageListener != null) {
                page.pageListener.onPageEnter(current);
            }
            if (page.videoListener != null) {
                page.videoListener.onVideoPlayStart(current);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page.pageListener != null) {
                page.pageListener.onPagePause(current);
            }
            if (page.videoListener != null) {
                page.videoListener.onVideoPlayPaused(current);
            }
        }
    }
}
