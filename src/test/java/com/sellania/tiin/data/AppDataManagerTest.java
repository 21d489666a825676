/*
 * Calls each DataManager method on the instance the running app built, against the local news
 * server's fixture data. Every list is turned into its news ids in server order by blocking on the
 * observable's first answer, so the expected ids in each test come from that fixture. The last
 * test makes the server fail once and checks that the failure reaches the subscriber as an error.
 */
package com.sellania.tiin.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.androidnetworking.error.ANError;
import com.sellania.tiin.TestTiinApplication;
import com.sellania.tiin.data.model.NewsItemModel;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.TiinApplication;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each DataManager call, as the app's component wires it, against the local news server. */
@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {

    private DataManager data;

    @Before
    public void setUp() {
        // mDataManager is the instance the application's own wiring created, so the calls take the
        // same path the app does.
        data = ((TiinApplication) RuntimeEnvironment.getApplication()).mDataManager;
    }

    private static List<Long> ids(Observable<ResponseNews> call) {
        List<Long> ids = new ArrayList<>();
        // blockingFirst waits on this thread for the first ResponseNews; the list keeps the
        // server's order, so the equality checks below check order too.
        for (NewsModel news : call.blockingFirst().getListNews()) {
            ids.add(news.getId());
        }
        return ids;
    }

    /**
     * Both ends are included: range(1011, 1013) is 1011, 1012 and 1013.
     */
    private static List<Long> range(long from, long to) {
        List<Long> ids = new ArrayList<>();
        for (long id = from; id <= to; id++) {
            ids.add(id);
        }
        return ids;
    }

    @Test
    public void categoryListPagesToAnEmptyPage() {
        // Category 2 holds 13 news: page 1 gives 10, page 2 the last 3 and page 3 none. The
        // four-argument call with 0 returns the same page 2 as the three-argument one.
        assertEquals(range(1001, 1010), ids(data.getListNewsObservable(2, 1, 10)));
        assertEquals(range(1011, 1013), ids(data.getListNewsObservable(2, 2, 10)));
        assertEquals(range(1011, 1013), ids(data.getListNewsObservable(2, 2, 10, 0)));
        assertTrue(ids(data.getListNewsObservable(2, 3, 10)).isEmpty());
    }

    @Test
    public void thematicAndStarListsFollowTheCommand() {
        // The expected ids are compared as sets, so only membership counts for these two lists,
        // not order.
        assertEquals(new HashSet<>(Arrays.asList(1002L, 4001L, 4004L, 2002L, 3003L)),
                new HashSet<>(ids(data.getListNewsObservable(501, 1, 10, 1))));
        assertEquals(new HashSet<>(Arrays.asList(1001L, 1003L, 1005L, 2001L)),
                new HashSet<>(ids(data.getListNewsObservable(601, 1, 10, 2))));
    }

    @Test
    public void videoAndPictureLists() {
        assertEquals(range(2011, 2012), ids(data.getListVideoObservable(2, 10)));
        assertEquals(range(3001, 3010), ids(data.getListPictureObservable(1, 10)));
        // The detail of picture 3001 lists the four ids from 300100 to 300103.
        assertEquals(range(300100, 300103), ids(data.getListDetailPictureObservable(3001)));
        // Only the first id is checked: the video detail list starts with the requested video
        // 2005.
        assertEquals(2005L, (long) ids(data.getListDetailVideoObservable(2005, 1, 10)).get(0));
    }

    @Test
    public void articleWithItsBlocksAndSiblings() {
        NewsModel article = data.getNewsDetail(1001).blockingFirst();
        List<Integer> types = new ArrayList<>();
        for (NewsItemModel block : article.getBlocks()) {
            types.add(block.getType());
        }
        // The article's blocks keep the server's order, with types 1, 2, 1, 3.
        assertEquals(Arrays.asList(1, 2, 1, 3), types);

        List<Long> siblings = ids(data.getListRelated(1001));
        // Both related-news calls return the same ids in the same order: five siblings, all from
        // 1002 to 1013, so the article 1001 itself is never among them.
        assertEquals(siblings, ids(data.getNewsRealted(1001)));
        assertEquals(5, siblings.size());
        assertTrue(range(1002, 1013).containsAll(siblings));
    }

    @Test
    public void searchIgnoresCaseAndAccents() {
        // Surrounding spaces, upper case and unaccented letters still match exactly one news item,
        // 4001; a phrase with no match gives an empty list, not an error.
        assertEquals(Arrays.asList(4001L), ids(data.getSearchObservable(1, 10, " PHUONG ")));
        assertTrue(ids(data.getSearchObservable(1, 10, "không có tin này")).isEmpty());
    }

    @Test
    public void serverErrorReachesTheCallerAsAnError() {
        // The server answers the next request with HTTP 500; test() subscribes, and the observable
        // is expected to end in an ANError.
        TestTiinApplication.server().failNext(500);
        data.getListVideoObservable(1, 10).test().assertError(ANError.class);
    }
}
