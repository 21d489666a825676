/*
 * RecyclerView adapter for NewsModel rows drawn as one of three view types: a vertical card (0), a
 * horizontal row (1) or a loading/end footer (2). listType, fixed at construction, picks the rule
 * getItemViewType uses to map positions to these types. Paging works by appending a placeholder
 * NewsModel as the last item with addLoadingFooter, then dropping it with removeLoadingFooter or
 * switching it to end text with endData. Row taps go to the CallBackClickItem set by the caller as
 * (id, layout position).
 */
package com.sellania.tiin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.utils.image.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public List<NewsModel> items;
  /**
   * True while the last item is the placeholder from addLoadingFooter; getItemViewType returns the
   * footer type only when this is set.
   */
  public boolean loadingFooterShown = false;
  /**
   * When true, the footer row shows progressText instead of the spinner layout. Set by endData,
   * and also by getItemViewType for listType 29.
   */
  public boolean endOfData = false;
  public CallBackClickItem callBackClickItem;
  /**
   * Chooses the view-type rule in getItemViewType and, for 61, shows the play icon in both row
   * holders.
   */
  public int listType;
  public Context context;

  public MainAdapter(Context context, int listType) {
    this.context = context;
    this.listType = listType;
    items = new ArrayList<>();
  }

  public void setCallBackClickItem(CallBackClickItem callBackClickItem) {
    this.callBackClickItem = callBackClickItem;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (listType == 93 || listType == 217 ||
        listType == 61 || listType == 2 ||
        listType == 3 || listType == 4 ||
        listType == 6 || listType == 11 ||
        listType == 10 || listType == 8 ||
        listType == 12 || listType == 5 ||
        listType == 9 || listType == 120 ||
        listType == 0) {
      // Example with 5 items and the footer shown: position 0 gives 0, positions 1 to 3 give 1 and
      // position 4 gives 2. Without the footer, position 4 falls through to 1. With a single item,
      // position 0 matches first, so a lone footer is typed as a vertical card.
      if (position == 0) return 0;
      else if (position > 0 && position < items.size() - 1) return 1;
      else if (position == items.size() - 1 && loadingFooterShown)
        return 2;
    } else if (listType == 60) {
      // listType 60 makes every non-last row vertical; with 4 items, positions 0 to 2 give 0.
      if (position >= 0 && position < items.size() - 1) return 0;
      else if (position == items.size() - 1 && loadingFooterShown)
        return 2;
    } else if (listType == 29) {
      // listType 29 uses horizontal rows only. Typing the footer position also sets endOfData, so
      // this list's footer always binds with its end text.
      if (position >= 0 && position < items.size() - 1) return 1;
      else if (position == items.size() - 1 && loadingFooterShown) {
        endOfData = true;
        return 2;
      }
    } else if (listType == 16) {
      // listType 16 makes every position vertical, including a footer placeholder.
      return 0;
    } else {
      // Any other listType follows the same rule as the first branch.
      if (position == 0) {
        return 0;
      } else if (position > 0 && position < items.size() - 1) {
        return 1;
      } else if (position == items.size() - 1 && loadingFooterShown) {
        return 2;
      }
    }
    // Reached when a branch matches nothing, such as the last position when no footer is shown.
    return 1;
  }


  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // A viewType outside 0 to 2 would leave holder null, but getItemViewType only ever returns 0,
    // 1 or 2.
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case 0:
        View viewVertical = inflater.inflate(R.layout.item_news_vertical, parent, false);
        holder = new NewsHolderVertical(viewVertical);
        break;
      case 1:
        View viewHorizontal = inflater.inflate(R.layout.item_news_hozirontal, parent, false);
        holder = new NewsHolderHozirontal(viewHorizontal);
        break;
      case 2:
        View viewLoad = inflater.inflate(R.layout.item_progess, parent, false);
        holder = new LoadNewsHolder(viewLoad);
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
    // The view type is recomputed from position here rather than read from the holder. That means
    // the listType 29 side effect on endOfData also happens during binding.
    final NewsModel model = items.get(position);
    switch (getItemViewType(position)) {
      case 0:
        NewsHolderVertical newsHolderVertical = (NewsHolderVertical) holder;
        newsHolderVertical.title.setText(model.getTitle());
        ImageManager.showImageNormalV2(context, model.getImage(), newsHolderVertical.thumbnail);
        // setCallBackClickItem must be called before any click, since callBackClickItem is used
        // without a null check.
        newsHolderVertical.container.setOnClickListener(v -> callBackClickItem.onClick((int) model.getId(), holder.getLayoutPosition()));
        break;
      case 1:
        NewsHolderHozirontal newsHolderHozirontal = (NewsHolderHozirontal) holder;
        newsHolderHozirontal.title.setText(model.getTitle());
        ImageManager.showImageNormalV2(context, model.getImage(), newsHolderHozirontal.thumbnail);
        newsHolderHozirontal.container.setOnClickListener(v -> callBackClickItem.onClick((int) model.getId(), holder.getLayoutPosition()));
        break;
      case 2:
        LoadNewsHolder loadNewsHolder = (LoadNewsHolder) holder;
        // endOfData decides whether the footer row shows the spinner layout or the end text.
        if (endOfData) {
          loadNewsHolder.progressLayout.setVisibility(View.GONE);
          loadNewsHolder.progressText.setVisibility(View.VISIBLE);
        } else {
          loadNewsHolder.progressLayout.setVisibility(View.VISIBLE);
          loadNewsHolder.progressText.setVisibility(View.GONE);
        }
        break;
    }
  }

  public final NewsModel getItem(int position) {
    return items.get(position);
  }

  public void add(NewsModel model) {
    items.add(model);
    // Notifies just the appended position so RecyclerView inserts one row.
    notifyItemInserted(items.size() - 1);
  }

  public void addAll(List<NewsModel> list) {
    items.addAll(list);
    // A bulk append is followed by a full refresh rather than a ranged notification.
    notifyDataSetChanged();
  }

  public void addAllData(ResponseNews news) {
    // Adds one at a time, so each item sends its own notifyItemInserted.
    for (NewsModel result : news.getListNews()) {
      add(result);
    }
  }

  public void remove(NewsModel model) {
    int index = items.indexOf(model);
    // indexOf finds the first element equal to model; only that one is removed, and a missing
    // model does nothing.
    if (index > -1) {
      items.remove(index);
      notifyItemRemoved(index);
    }
  }

  public void removeAll() {
    items.clear();
    notifyDataSetChanged();
  }

  public void addLoadingFooter() {
    loadingFooterShown = true;
    // The footer is an empty NewsModel at the end; getItemViewType recognises it only by its last
    // position together with loadingFooterShown.
    add(new NewsModel());
  }

  public void removeLoadingFooter() {
    loadingFooterShown = false;
    // Removes the last item, whatever it is, if it is not null, so callers keep the footer last.
    // An empty list makes getItem(-1) throw IndexOutOfBoundsException.
    int index = items.size() - 1;
    NewsModel item = getItem(index);
    if (item != null) {
      items.remove(index);
      notifyItemRemoved(index);
    }
  }

  public void endData() {
    endOfData = true;
    // Rebinds only the last row so the footer switches to its end text.
    notifyItemChanged(items.size() - 1);
  }


  /**
   * Holder for view type 0, inflated from item_news_vertical; onBindViewHolder attaches the click
   * listener to container.
   */
  public class NewsHolderVertical extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView thumbnail;
    public ImageView playIcon;
    public ConstraintLayout container;

    public NewsHolderVertical(View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.iv_thumb);
      title = itemView.findViewById(R.id.tv_title);
      playIcon = itemView.findViewById(R.id.iv_thumb_play);
      container = itemView.findViewById(R.id.item_news);

      // listType is the adapter's field, not the row type, so with 61 every vertical row
      // shows the play icon.
      if (listType == 61)
        playIcon.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Holder for view type 1, inflated from item_news_hozirontal, with its click target on
   * item_news_2.
   */
  public class NewsHolderHozirontal extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView thumbnail;
    public ImageView playIcon;
    public RelativeLayout container;

    public NewsHolderHozirontal(View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.iv_thumb);
      title = itemView.findViewById(R.id.tv_title);
      playIcon = itemView.findViewById(R.id.iv_thumb_play);
      container = itemView.findViewById(R.id.item_news_2);
      // Uses the adapter-level listType the same way as in the vertical holder.
      if (listType == 61)
        playIcon.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Tap callback: id is the model id cast to int, and position is the holder's layout position at
   * click time rather than the bound position.
   */
  public interface CallBackClickItem {
    void onClick(int id, int position);
  }

  /**
   * Holder for the footer row, view type 2, whose two views onBindViewHolder toggles by endOfData.
   */
  public class LoadNewsHolder extends RecyclerView.ViewHolder {
    public LinearLayout progressLayout;
    public TextView progressText;

    public LoadNewsHolder(View itemView) {
      super(itemView);
      progressLayout = itemView.findViewById(R.id.load_more_progress);
      progressText = itemView.findViewById(R.id.tv_progress);
    }
  }
}
