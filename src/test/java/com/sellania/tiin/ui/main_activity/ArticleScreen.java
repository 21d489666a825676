package com.sellania.tiin.ui.main_activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sellania.tiin.AppTest;
import com.sellania.tiin.R;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsFragment;

/** Opens article 1001 (text, image, text and video blocks) from the news tab's first row. */
public abstract class ArticleScreen extends AppTest {

    protected MainDetailNewsFragment article;
    protected RecyclerView rows;

    protected void openArticle() throws Exception {
        startMain();
        final RecyclerView news = activity.fragmentMain.getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.recycler_view);
        waitFor(() -> ids(news).size() >= 10);
        tap(news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_news));
        article = (MainDetailNewsFragment) top();
        rows = article.adapter.getItem(0).getView().findViewById(R.id.recycler_news_item);
        // header, 4 blocks, author, report, "related" title and 5 related rows
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
    }

    protected void tap(View view) {
        view.performClick();
        idleFor(600);
    }

    /** Scrolls the article to the row at position and returns its holder. */
    @SuppressWarnings("unchecked")
    protected <T> T row(int position) {
        rows.scrollToPosition(position);
        idleFor(100);
        return (T) rows.findViewHolderForAdapterPosition(position);
    }
}
