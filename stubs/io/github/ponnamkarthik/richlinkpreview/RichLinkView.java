// Stand-in for the rich link preview library's view, which no registry here serves: it fetches a
// page with jsoup off the main thread and reads its Open Graph tags, with the page's title, its
// description meta tag, its icon link and the fetched address to fall back on. It draws no card.
package io.github.ponnamkarthik.richlinkpreview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class RichLinkView extends FrameLayout {

    private MetaData metaData = new MetaData();

    public RichLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MetaData getMetaData() {
        return metaData;
    }

    /** Calls the listener on the main looper once the page is read or the fetch has failed. */
    public void setLink(final String url, final ViewListener viewListener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final MetaData read = read(Jsoup.connect(url).get(), url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            metaData = read;
                            viewListener.onSuccess(true);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            viewListener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static MetaData read(Document page, String url) {
        MetaData read = new MetaData();
        read.title = firstOf(meta(page, "property=og:title"), page.title());
        read.description = firstOf(meta(page, "property=og:description"), meta(page, "name=description"));
        read.imageurl = firstOf(meta(page, "property=og:image"));
        read.sitename = firstOf(meta(page, "property=og:site_name"));
        read.mediatype = firstOf(meta(page, "property=og:type"));
        read.url = firstOf(meta(page, "property=og:url"), url);
        Element icon = page.selectFirst("link[rel~=(?i)icon][href]");
        read.favicon = icon == null ? null : firstOf(icon.absUrl("href"));
        return read;
    }

    private static String meta(Document page, String attribute) {
        Element tag = page.selectFirst("meta[" + attribute + "]");
        return tag == null ? null : tag.attr("content");
    }

    /** The first value that is neither null nor empty, else null. */
    private static String firstOf(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }
}
