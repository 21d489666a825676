/*
 * Exercises the article screen that ArticleScreen.openArticle opens for news 1001. Each test
 * starts with openArticle(), which sets article and rows, then checks rows by adapter position: 0
 * the header, 1 to 4 the content blocks, 5 the author, and 8 to 12 the related rows. The tests
 * cover the article's sibling pages in its ViewPager, opening and closing stacked articles with
 * back and the back arrow, surviving activity recreation, the share chooser, and in-text links.
 * Links are tapped by handing their label and URL straight to the text view's TextViewLinkHandler.
 * The last test covers the source dialog that copies the original link.
 */
package com.sellania.tiin.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.sellania.tiin.R;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsAdapter.NewsDetailAuthorHolder;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsAdapter.NewsDetailHeaderHolder;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsAdapter.NewsDetailImageHolder;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsAdapter.NewsDetailRelatedHolder;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsAdapter.NewsDetailTextHolder;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsAdapter.NewsDetailVideoHolder;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.FragmentMain;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.FragmentNewsMenu;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.wiget.TextViewLinkHandler;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ArticleTest extends ArticleScreen {

    /**
     * The first related row's title is also the header of the pager's second page; the first test
     * checks both places against it.
     */
    private static final String SIBLING = "Hoàng Long chia sẻ kỷ niệm mùa hè tuổi thơ";

    /**
     * The title bar of an article screen; its text follows the pager page that is showing.
     */
    private TextView title(MainDetailNewsFragment screen) {
        return screen.getView().findViewById(R.id.tv_title);
    }

    @Test
    public void aNewsRowOpensItsArticleWithItsBlocksRelatedRowsAndSiblingPages() throws Exception {
        openArticle();
        NewsDetailHeaderHolder header = row(0);
        assertEquals("Minh Anh trở lại với dự án âm nhạc mới", header.titleText.getText().toString());
        // Only the shape of the timestamp is checked, not its value.
        assertTrue(header.timeText.getText().toString().matches("\\d\\d/\\d\\d/2024 \\| \\d\\d:\\d\\d"));
        assertEquals("Tin ngắn về một gương mặt quen thuộc của làng giải trí.", header.bodyText.getText().toString());
        assertTrue(((NewsDetailTextHolder) row(1)).content.getText().toString()
                .startsWith("Minh Anh chia sẻ về chặng đường mới."));
        assertTrue(row(2) instanceof NewsDetailImageHolder);
        assertTrue(row(3) instanceof NewsDetailTextHolder);
        assertTrue(row(4) instanceof NewsDetailVideoHolder);
        assertEquals("Thu Hà/Báo Nguồn", ((NewsDetailAuthorHolder) row(5)).authorText.getText().toString());
        // Row 8 is the first of the five related rows and row 12 the last.
        assertEquals(SIBLING, ((NewsDetailRelatedHolder) row(8)).title.getText().toString());
        assertEquals("Nam ca sĩ kể chuyện thời sinh viên", ((NewsDetailRelatedHolder) row(12)).title.getText().toString());

        final ViewPager pager = article.getView().findViewById(R.id.view_detail_news);
        // The pager holds six pages once its adapter has loaded.
        waitFor(() -> pager.getAdapter().getCount() == 6);
        // Clearing the title first means the next check can only pass if switching pages set it
        // again.
        title(article).setText("");
        pager.setCurrentItem(1);
        idleFor(600);
        assertEquals("Sao", title(article).getText().toString());
        // Each pager page is its own ChildDetailNewsFragment with its own list, loaded separately
        // from page 0.
        final RecyclerView page = ((ChildDetailNewsFragment) article.adapter.getItem(1)).getView()
                .findViewById(R.id.recycler_news_item);
        // More than one row means the page has loaded beyond a lone item, so its header holds real
        // data.
        waitFor(() -> page.getAdapter().getItemCount() > 1);
        idleFor(100);
        assertEquals(SIBLING, ((NewsDetailHeaderHolder)
                page.findViewHolderForAdapterPosition(0)).titleText.getText().toString());
    }

    @Test
    public void aRelatedRowOpensOnTopBackClosesItAndTheBackArrowClosesAll() throws Exception {
        openArticle();
        // A related row pushes a new MainDetailNewsFragment for news 1002 on top of the first one
        // instead of replacing it.
        tap(((NewsDetailRelatedHolder) row(8)).layout);
        MainDetailNewsFragment second = (MainDetailNewsFragment) top();
        assertNotSame(article, second);
        assertEquals(1002, second.newsModel.getId());

        // Back pops only the top article, leaving the first one showing.
        activity.onBackPressed();
        idleFor(600);
        assertSame(article, top());

        tap(((NewsDetailRelatedHolder) row(9)).layout);
        // The back arrow on a stacked article returns all the way to the home fragment, past both
        // articles.
        tap(top().getView().findViewById(R.id.iv_back));
        assertTrue(top() instanceof FragmentMain);
    }

    @Test
    public void aRecreatedScreenKeepsItsArticlesOverOneHomeAndTheBackArrowClosesAll() throws Exception {
        openArticle();
        tap(((NewsDetailRelatedHolder) row(8)).layout);
        // main is AppTest's controller; recreate builds a new activity instance, so activity must
        // be reassigned before top() is used.
        main.recreate();
        activity = main.get();
        idleFor(600);
        assertEquals(1002, ((MainDetailNewsFragment) top()).newsModel.getId());
        tap(top().getView().findViewById(R.id.iv_back));
        assertTrue(top() instanceof FragmentMain);
        // Restoring the fragments after recreation must not leave a second home fragment behind.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FragmentMain).count());
    }

    @Test
    public void shareOffersTheArticleUrlWithItsTitle() throws Exception {
        openArticle();
        // The more icon starts a chooser that wraps a plain-text ACTION_SEND intent.
        tap(article.getView().findViewById(R.id.iv_more));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://tiin.example/a/1001", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Minh Anh trở lại với dự án âm nhạc mới", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Taps the link with this text as the text block's link handler reports it. */
    private void tapLink(TextView text, String link) {
        Spanned spanned = (Spanned) text.getText();
        // Each URLSpan whose covered text equals link is passed to the handler; when no span
        // matches, nothing is called, yet the method still idles.
        for (URLSpan span : spanned.getSpans(0, spanned.length(), URLSpan.class)) {
            String label = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
            if (label.equals(link)) {
                ((TextViewLinkHandler) text.getMovementMethod()).onLinkClick(label, span.getURL());
            }
        }
        idleFor(600);
    }

    /**
     * Checks that a list screen is on top with the given title, INTENT_LINK_HIDDEN argument and
     * row ids, then goes back and expects the article again.
     */
    private void assertListOpened(String title, int linkHidden, Long... ids) throws Exception {
        FragmentNewsMenu list = (FragmentNewsMenu) top();
        assertEquals(title, ((TextView) list.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(linkHidden, list.getArguments().getInt(Common.INTENT_LINK_HIDDEN));
        final RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        // The ids are compared in order with List.equals, so they must be given as Long values
        // such as 4001L; an Integer never equals a Long.
        waitFor(() -> ids(rows).equals(Arrays.asList(ids)));
        activity.onBackPressed();
        idleFor(600);
        assertSame(article, top());
    }

    @Test
    public void inAppLinksOpenTheArticleThematicOrStarListAndOtherLinksDoNothing() throws Exception {
        openArticle();
        tapLink(((NewsDetailTextHolder) row(1)).content, "Mùa hè sôi động");
        // The first link in row 1 opens a list with INTENT_LINK_HIDDEN 1, and the second opens one
        // with 2.
        assertListOpened("Mùa hè sôi động", 1, 4001L, 1002L, 2002L, 3003L, 4004L);
        tapLink(((NewsDetailTextHolder) row(1)).content, "Minh Anh");
        assertListOpened("Minh Anh", 2, 1001L, 2001L, 1003L, 1005L);

        // A link to an outside site leaves the article on top.
        tapLink(((NewsDetailTextHolder) row(3)).content, "example.org");
        assertSame(article, top());
        tapLink(((NewsDetailTextHolder) row(3)).content, "Mùa hoa phượng nở");
        final MainDetailNewsFragment linked = (MainDetailNewsFragment) top();
        assertEquals(4001, linked.newsModel.getId());
        // The linked article's title bar fills in only after it loads, so the test waits for it.
        waitFor(() -> "Học".equals(title(linked).getText().toString()));
    }

    @Test
    public void theSourceIconShowsTheOriginalLinkAndCopiesIt() throws Exception {
        openArticle();
        NewsDetailAuthorHolder author = row(5);
        // The author row shows a source icon; tapping it opens a dialog with the original URL, and
        // its positive button copies the URL and closes the dialog.
        assertEquals(View.VISIBLE, author.sourceIcon.getVisibility());
        tap(author.sourceIcon);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://nguon.example/bai-goc/1001", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://nguon.example/bai-goc/1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
