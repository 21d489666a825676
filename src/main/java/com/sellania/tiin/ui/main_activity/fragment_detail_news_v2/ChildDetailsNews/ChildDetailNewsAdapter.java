/*
 * Shows one news article in a RecyclerView as a single scrolling list: a header row, one row per
 * content block (text, image or video), then author, error and related-title rows, then one row
 * per related article. The row count comes from the size of itemKeys, while each row's type is
 * worked out from its position against blocks.size(), so itemKeys, blocks and relatedNews must be
 * kept in step. The hosting screen fills the adapter through addBlock and then addRelated, and
 * receives clicks through EventClickNewsDetail. Video state is shared between the video rows and
 * onViewAttachedToWindow through playingPosition and currentVideoHolder, and the code reads
 * playback state from the MainActivity context.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsItemModel;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.utils.UtilWeb;
import com.sellania.tiin.utils.Utils;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.image.ImageManager;
import com.sellania.tiin.utils.wiget.TextViewLinkHandler;

import java.util.ArrayList;
import java.util.List;

public class ChildDetailNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public NewsModel news;
    /**
     * Holds the content blocks. Positions 1 to blocks.size() map to blocks.get(position - 1).
     */
    public List<NewsItemModel> blocks = new ArrayList<>();
    /**
     * Only the size of this list and whether it holds "author" are ever read. The key strings
     * themselves never choose a row type.
     */
    public List<String> itemKeys = new ArrayList<>();
    public EventClickNewsDetail eventListener;
    public List<NewsModel> relatedNews = new ArrayList<>();
    /**
     * Holds the adapter position recorded by the last play click, or -1 when no play click has
     * been recorded.
     */
    public int playingPosition = -1;
    public boolean videoPlaying;
    /**
     * Holds the video row whose overlay was last hidden by a play click. A later play click on
     * another row uses it to show that row's overlay again.
     */
    public NewsDetailVideoHolder currentVideoHolder;

    public interface EventClickNewsDetail {
        void onClickRelated(NewsModel news);

        void onClickError(NewsModel news);

        void onClickPlayVideo(NewsItemModel item, NewsDetailVideoHolder videoHolder, int adapterPosition);

        void onDetachVideoNews(boolean isClosePlayer, FrameLayout frVideo);
    }

    /**
     * With a null news the adapter keeps no context and no keys, so getItemCount returns 0.
     */
    public ChildDetailNewsAdapter(Context context, NewsModel news) {
        if (news == null) {
            return;
        }
        this.context = context;
        this.news = news;
        itemKeys.add("header");
        if (news.getBlocks() != null) {
            // The adapter keeps the list returned by getBlocks and appends to it directly.
            this.blocks = news.getBlocks();
            // placeholder block shown while the rest of the content loads
            blocks.add(new NewsItemModel(2, "Đang tải dữ liệu...", 0, "", "", 0, 0));
            // The extra block is already in the list when this loop runs, so it gets its own key.
            // For example, 3 blocks give keys header, item0 to item3, which is 5 rows.
            for (int x = 0; x < blocks.size(); x++) {
                itemKeys.add("item" + x);
            }
        }
    }

    /**
     * Requires a non-null news with non-null blocks, because the loop below reads blocks.size().
     */
    public void addBlock(NewsModel news) {
        this.news = news;
        if (news.getBlocks() != null) {
            if (news.getBlocks().size() != 0) {
                // Clearing also drops the author, error and related keys. A later addRelated then
                // appends those three again, and the rows for only the related items passed to
                // that call.
                itemKeys.clear();
                itemKeys.add("header");
            }
        }
        // When the new list is empty the old keys are kept, so the row count can differ from 1 +
        // blocks.size().
        this.blocks = news.getBlocks();
        for (int x = 0; x < blocks.size(); x++) {
            itemKeys.add("item" + x);
        }
        // The whole list is rebound because every block position may now hold a different type.
        notifyDataSetChanged();
    }

    /**
     * Rows are added only once blocks exist, so related items always come after the block rows.
     * The author, error and related title rows are added once, and each call adds rows only for
     * the newly passed items; all the added rows are reported as inserted.
     */
    public void addRelated(List<NewsModel> relateds) {
        if (blocks != null) {
            if (blocks.size() != 0) {
                int firstAdded = itemKeys.size();
                if (!itemKeys.contains("author")) {
                    itemKeys.add("author");
                    itemKeys.add("error");
                    itemKeys.add("related");
                }
                relatedNews.addAll(relateds);
                // Only the indices of the new items get keys. For example, with 4 blocks there are
                // 5 keys. A first call with 3 items adds author, error, related and related0 to
                // related2, then reports 6 rows inserted at 5. A second call with 2 items adds
                // related3 and related4 and reports 2 rows inserted at 11.
                for (int a = relatedNews.size() - relateds.size(); a < relatedNews.size(); a++) {
                    itemKeys.add("related" + a);
                }
                notifyItemRangeInserted(firstAdded, itemKeys.size() - firstAdded);
            }
        }
    }

    public void checkCurrentVideo() {
        if (currentVideoHolder != null) {
            currentVideoHolder = null;
        }
    }

    @Override
    public int getItemCount() {
        return itemKeys.size();
    }

    /**
     * For 4 blocks the positions map as follows: 0 is the header (1), 1 to 4 are blocks, 5 is the
     * author (5), 6 is the error row (6), 7 is the related title (7), and 8 onward are related
     * items (8).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (position > 0 && position <= blocks.size()) {
            NewsItemModel block = blocks.get(position - 1);
            // Block types 1, 2 and 3 map to the text, image and video view types. Any other block
            // type yields -1, which later falls to the default text row.
            if (block.getType() == 1) {
                return 2;
            } else if (block.getType() == 2) {
                return 3;
            } else if (block.getType() == 3) {
                return 4;
            }
            return -1;
        } else if (position == blocks.size() + 1) {
            return 5;
        } else if (position == blocks.size() + 2) {
            return 6;
        } else if (position == blocks.size() + 3) {
            return 7;
        } else {
            return 8;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below hold only because onCreateViewHolder builds the matching holder class
        // for each view type that getItemViewType returns.
        if (news != null && blocks != null && relatedNews != null) {
            switch (getItemViewType(position)) {
                case 1:
                    NewsDetailHeaderHolder newsDetailHeaderHolder = (NewsDetailHeaderHolder) holder;
                    newsDetailHeaderHolder.bind(news);
                    break;
                case 2:
                    NewsItemModel newsTextItem = blocks.get(position - 1);
                    NewsDetailTextHolder newsDetailTextHolder = (NewsDetailTextHolder) holder;
                    newsDetailTextHolder.bind(newsTextItem);
                    break;
                case 3:
                    NewsItemModel pictureBlock = blocks.get(position - 1);
                    NewsDetailImageHolder newsDetailImageHolder = (NewsDetailImageHolder) holder;
                    newsDetailImageHolder.bind(pictureBlock);
                    break;
                case 4:
                    NewsItemModel videoBlock = blocks.get(position - 1);
                    NewsDetailVideoHolder newsDetailVideoHolder = (NewsDetailVideoHolder) holder;
                    newsDetailVideoHolder.bind(videoBlock, position, newsDetailVideoHolder);
                    break;
                case 5:
                    NewsDetailAuthorHolder newsDetailAuthorHolder = (NewsDetailAuthorHolder) holder;
                    newsDetailAuthorHolder.bind(news);
                    break;
                case 6:
                    NewsDetailErrorHolder newsDetailErrorHolder = (NewsDetailErrorHolder) holder;
                    newsDetailErrorHolder.bindClick();
                    break;
                case 7:
                    NewsDetailTextRelatedHolder newsDetailTextRelatedHolder = (NewsDetailTextRelatedHolder) holder;
                    // The related title row gets no per-item data. Its holder is only cast here.
                    break;
                case 8:
                    // related items follow header, blocks, author, error and the related title
                    int relatedIndex = position - (blocks.size() + 4);
                    // A position past the end of relatedNews, such as a key added before its item,
                    // is left unbound rather than read out of range. For example, with 4 blocks
                    // position 8 reads relatedNews.get(0).
                    if (relatedIndex >= 0 && relatedIndex < relatedNews.size() && relatedNews.size() > 0) {
                        NewsModel relatedModel = relatedNews.get(relatedIndex);
                        NewsDetailRelatedHolder newsDetailRelatedHolder = (NewsDetailRelatedHolder) holder;
                        newsDetailRelatedHolder.bind(relatedModel);
                    }
                    break;
                default:
                    // Reached for view type -1, a block whose type is not 1, 2 or 3. Its content
                    // is shown as HTML text like a text block.
                    NewsItemModel defaultItem = blocks.get(position - 1);
                    NewsDetailTextHolder defaultHolder = (NewsDetailTextHolder) holder;
                    defaultHolder.bind(defaultItem);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                // Each row is inflated with attachToRoot false, because RecyclerView attaches the
                // returned view itself.
                View viewHeader = inflater.inflate(R.layout.item_news_detail_header, parent, false);
                viewHolder = new NewsDetailHeaderHolder(viewHeader);
                break;
            case 2:
                View viewText = inflater.inflate(R.layout.item_news_detail_text, parent, false);
                viewHolder = new NewsDetailTextHolder(viewText);
                break;
            case 3:
                View viewImage = inflater.inflate(R.layout.item_news_detail_image, parent, false);
                viewHolder = new NewsDetailImageHolder(viewImage);
                break;
            case 4:
                View viewVideo = inflater.inflate(R.layout.item_news_detail_video, parent, false);
                viewHolder = new NewsDetailVideoHolder(viewVideo);
                break;
            case 5:
                View viewAuthor = inflater.inflate(R.layout.item_news_detail_author, parent, false);
                viewHolder = new NewsDetailAuthorHolder(viewAuthor);
                break;
            case 6:
                View viewError = inflater.inflate(R.layout.item_news_detail_error, parent, false);
                viewHolder = new NewsDetailErrorHolder(viewError);
                break;
            case 7:
                View viewTextRelated = inflater.inflate(R.layout.item_news_detail_text_related, parent, false);
                viewHolder = new NewsDetailTextRelatedHolder(viewTextRelated);
                break;
            case 8:
                View viewRelated = inflater.inflate(R.layout.item_news_detail_related, parent, false);
                viewHolder = new NewsDetailRelatedHolder(viewRelated);
                break;
            default:
                // A block of another type (-1) is bound as text, so it gets the text row.
                View viewOther = inflater.inflate(R.layout.item_news_detail_text, parent, false);
                viewHolder = new NewsDetailTextHolder(viewOther);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // playingPosition is set only by a video row's play click; rows that moved since can put
        // another type at that position, so only a NewsDetailVideoHolder is touched. The context
        // must be a MainActivity. When playback has
        // stopped, the overlay comes back and the stored holder is dropped. Otherwise the overlay
        // stays hidden for the reused row.
        if (playingPosition == holder.getAdapterPosition() && holder instanceof NewsDetailVideoHolder) {
            if (!((MainActivity) context).isPlaying) {
                ((NewsDetailVideoHolder) holder).playButton.setVisibility(View.VISIBLE);
                ((NewsDetailVideoHolder) holder).thumbImage.setVisibility(View.VISIBLE);
                checkCurrentVideo();
            } else {
                ((NewsDetailVideoHolder) holder).playButton.setVisibility(View.GONE);
                ((NewsDetailVideoHolder) holder).thumbImage.setVisibility(View.GONE);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public class NewsDetailHeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView bodyText;
        public TextView timeText;
        public TextView loadingText;

        public NewsDetailHeaderHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_detail_title);
            timeText = itemView.findViewById(R.id.tv_detail_time);
            bodyText = itemView.findViewById(R.id.tv_detail_body);
            loadingText = itemView.findViewById(R.id.tv_detail_load);
        }

        /**
         * Each field is shown only when its text is non-empty and hidden otherwise. The
         * GONE-to-VISIBLE step matters because a reused holder may have hidden a field for earlier
         * news.
         */
        public void bind(NewsModel news) {
            if (!TextUtils.isEmpty(news.getTitle())) {
                if (titleText.getVisibility() == View.GONE) {
                    titleText.setVisibility(View.VISIBLE);
                }
                this.titleText.setText(news.getTitle());
            } else {
                titleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(news.getDatePub())) {
                if (timeText.getVisibility() == View.GONE) {
                    timeText.setVisibility(View.VISIBLE);
                }
                // The raw publish date goes through Utils.calculateDate, and only its result is
                // shown.
                this.timeText.setText(Utils.calculateDate(news.getDatePub()));
            } else {
                timeText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(news.getShapo())) {
                if (bodyText.getVisibility() == View.GONE) {
                    bodyText.setVisibility(View.VISIBLE);
                }
                this.bodyText.setText(news.getShapo());
            } else {
                bodyText.setVisibility(View.GONE);
            }

            // The loading text stays visible until the article has at least one block.
            if (news.getBlocks() != null) {
                if (news.getBlocks().size() != 0) {
                    loadingText.setVisibility(View.GONE);
                } else {
                    loadingText.setVisibility(View.VISIBLE);
                }
            } else {
                loadingText.setVisibility(View.VISIBLE);
            }
        }
    }

    public class NewsDetailTextHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public NewsDetailTextHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_detail_content);
        }

        public void bind(NewsItemModel textBlock) {
            // The block content is parsed as HTML, so markup and links in it are rendered rather
            // than shown as text.
            this.content.setText(Html.fromHtml(textBlock.getContent()));
            content.setLinksClickable(true);
            // A new link handler is set on each bind, so a reused holder never keeps the handler
            // from its earlier block.
            content.setMovementMethod(new TextViewLinkHandler() {
                @Override
                public void onLinkClick(String title, String linkUrl) {
                    NewsModel news = UtilWeb.parserLinkURLNews(linkUrl);
                    // A link is acted on only when its parsed id is positive and the context is
                    // MainActivity. Otherwise the click does nothing.
                    if (news.getId() > 0) {
                        if (context instanceof MainActivity) {
                            // Any running video is stopped, and the stored video holder is
                            // dropped, before the linked screen opens.
                            if (((MainActivity) context).isPlaying) {
                                ((MainActivity) context).stopVideo(1);
                                checkCurrentVideo();
                            }
                            // Types 1 to 4 pass the whole parsed model to fragment 7. Types 5 and
                            // 6 pass the id, the link title and a hidden-link value of 1 or 2 to
                            // fragment 6. Any other type opens nothing.
                            if (news.getType() == 1 || news.getType() == 2 || news.getType() == 3 || news.getType() == 4) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(Common.INTENT_ID_NOTI, news);
                                ((MainActivity) context).initFragment(7, bundle);
                                Common.TITLE = "change";
                            } else if (news.getType() == 5) {
                                Bundle bundle = new Bundle();
                                bundle.putInt(Common.INTENT_ID, (int) news.getId());
                                bundle.putInt(Common.INTENT_LINK_HIDDEN, 1);
                                bundle.putString(Common.INTENT_TITLE, title);
                                ((MainActivity) context).initFragment(6, bundle);
                            } else if (news.getType() == 6) {
                                Bundle bundle = new Bundle();
                                bundle.putInt(Common.INTENT_ID, (int) news.getId());
                                bundle.putString(Common.INTENT_TITLE, title);
                                bundle.putInt(Common.INTENT_LINK_HIDDEN, 2);
                                ((MainActivity) context).initFragment(6, bundle);
                            }
                        }
                    }
                }
            });
        }
    }

    public class NewsDetailImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public NewsDetailImageHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_detail_image);
        }

        public void bind(NewsItemModel pictureBlock) {
            int w = 0;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
            // The image width is the shorter screen side, so it stays the same in portrait and
            // landscape. If no WindowManager is returned, the metrics stay zero and the image gets
            // zero size.
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            if (width > height) w = height;
            else w = width;
            // The division is done in float, so the ratio keeps its fraction. For example, a 1080
            // by 1920 screen and an 800 by 600 image give a ratio of 0.75 and a size of 1080 by
            // 810.
            float heightRatio = (float) pictureBlock.getHeight() / pictureBlock.getWidth();
            // The cast requires the image's parent to be a RelativeLayout in
            // item_news_detail_image.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.image.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = (int) (layoutParams.width * heightRatio);
            image.setLayoutParams(layoutParams);
            ImageManager.showImageHomeV2(context, pictureBlock.getImage(), this.image);
        }
    }

    public class NewsDetailVideoHolder extends RecyclerView.ViewHolder {
        public FrameLayout flDetailVideo;
        public ImageView thumbImage;
        public ImageView playButton;

        public NewsDetailVideoHolder(@NonNull View itemView) {
            super(itemView);
            this.flDetailVideo = itemView.findViewById(R.id.frame_detail_video);
            this.playButton = itemView.findViewById(R.id.iv_detail_play);
            this.thumbImage = itemView.findViewById(R.id.iv_detail_thumb);
            // The context is cast to Activity here, so building a video row requires an Activity
            // context.
            Utils.setWidthHeight((Activity) context, flDetailVideo);
            Utils.setWidthHeightImage((Activity) context, thumbImage);
        }

        /**
         * The position passed in is the one at bind time. onViewAttachedToWindow compares it with
         * getAdapterPosition after the row comes back on screen.
         */
        public void bind(final NewsItemModel videoBlock, final int position, final NewsDetailVideoHolder holder) {
            ImageManager.showImageNormalV2(context, videoBlock.getImage(), this.thumbImage);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playButton.setVisibility(View.GONE);
                    thumbImage.setVisibility(View.GONE);
                    // The listener runs before currentVideoHolder is replaced, so during the
                    // callback the field still holds the row from the previous play click.
                    eventListener.onClickPlayVideo(videoBlock, holder, position);
                    // A stored holder reused for this very row keeps its overlay hidden.
                    if (currentVideoHolder != null && currentVideoHolder != holder) {
                        currentVideoHolder.thumbImage.setVisibility(View.VISIBLE);
                        currentVideoHolder.playButton.setVisibility(View.VISIBLE);
                    }
                    // These fields are updated only after the earlier row's overlay has been shown
                    // again, so the earlier holder's reference is still available for that step.
                    playingPosition = position;
                    videoPlaying = true;
                    currentVideoHolder = holder;
                }
            });
        }
    }

    public class NewsDetailAuthorHolder extends RecyclerView.ViewHolder {
        public TextView authorText;
        public ImageView sourceIcon;

        public NewsDetailAuthorHolder(@NonNull View itemView) {
            super(itemView);
            authorText = itemView.findViewById(R.id.tv_detail_author);
            sourceIcon = itemView.findViewById(R.id.iv_source);
        }

        @SuppressLint("SetTextI18n")
        public void bind(final NewsModel newsModel) {
            // Author and source are joined with a slash, for example "author/source". A source
            // name with no author name is never shown.
            if (!TextUtils.isEmpty(newsModel.getAuthor_name())) {
                authorText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(newsModel.getSource_name())) {
                    authorText.setText(newsModel.getAuthor_name() + "/" + newsModel.getSource_name());
                } else {
                    authorText.setText(newsModel.getAuthor_name());
                }
            } else {
                authorText.setVisibility(View.GONE);
            }
            // The source icon appears only when the article has an origin URL, and clicking it
            // passes that URL to Utils.DialogSource.
            if (TextUtils.isEmpty(newsModel.getUrlOrigin())) {
                sourceIcon.setVisibility(View.GONE);
            } else {
                sourceIcon.setVisibility(View.VISIBLE);
                sourceIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.DialogSource(context, newsModel.getUrlOrigin());
                    }
                });
            }
        }
    }

    public class NewsDetailErrorHolder extends RecyclerView.ViewHolder {
        public LinearLayout errorLayout;

        public NewsDetailErrorHolder(@NonNull View itemView) {
            super(itemView);
            errorLayout = itemView.findViewById(R.id.ll_error);
        }

        public void bindClick() {
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the adapter's news field at click time, so after addBlock the click
                    // reports the replacing model.
                    eventListener.onClickError(news);
                }
            });
        }
    }

    public class NewsDetailTextRelatedHolder extends RecyclerView.ViewHolder {

        public NewsDetailTextRelatedHolder(@NonNull View itemView) {
            super(itemView);
            TextView textRelated = itemView.findViewById(R.id.tv_related);
        }

    }

    public class NewsDetailRelatedHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;
        public RelativeLayout layout;

        public NewsDetailRelatedHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_thumb);
            title = itemView.findViewById(R.id.tv_title);
            layout = itemView.findViewById(R.id.item_news_2);
        }

        public void bind(final NewsModel newsRelated) {
            title.setText(newsRelated.getTitle());
            ImageManager.showImageNormalV2(context, newsRelated.getImage(), thumb);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored video holder is dropped before the listener moves to the related
                    // article.
                    checkCurrentVideo();
                    eventListener.onClickRelated(newsRelated);
                }
            });
        }
    }

    /**
     * This listener must be set before any click, because the click handlers call it without a
     * null check.
     */
    public void setEventClickNewsDetail(EventClickNewsDetail eventListener) {
        this.eventListener = eventListener;
    }
}
